/*
 * Binds a list layout that includes one progress_button in slot 1, with slots 2 to 4 keyed by view
 * id. The included binding, a RecyclerView from slot 4 and a TextView from slot 2 go to the base.
 * Dirty bit 1 comes from m() for local field 0 and bit 2 from i(); d(), g() and i() each pass the
 * call on to headerView.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.l_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressButtonListBinding extends RecyclerListBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's i() call replaces it with 2.
   */
  public long mDirtyFlags = -1L;

  static {
    IncludedLayouts includes = new IncludedLayouts(5);
    sIncludes = includes;
    includes.M(0, new int[]{1}, new int[]{2131558710}, new String[]{"progress_button"});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362906, 2);
    sViewsWithIds.put(2131362970, 3);
    sViewsWithIds.put(2131362845, 4);
  }

  public ProgressButtonListBinding(View root) {
    this(root, l_2.k(root, 5, sIncludes, sViewsWithIds));
  }

  // Views are mapped once and handed to the base constructor from here.
  private ProgressButtonListBinding(View root, Object[] bindings) {
    super(null, root, (ProgressButtonBinding) bindings[1], (RecyclerView) bindings[4], (TextView) bindings[2]);
    ViewDataBinding binding = this.headerView;
    if (binding != null) {
      binding.j = this;
    }

    ((ConstraintLayout) bindings[0]).setTag(null);
    this.p(root);
    this.i();
  }

  @Override
  public final void d() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }

    this.headerView.e();
  }

  @Override
  public final boolean g() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    // Reached only when the own flags are zero, so the answer is then headerView's.
    return this.headerView.g();
  }

  @Override
  public final void i() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }

    this.headerView.i();
    this.n();
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object object) {
    if (localFieldId != 0) {
      // Only local field 0 with field id 0 sets a bit: m(0, 0, x) turns flags 0 into 1 and returns
      // true.
      return false;
    }

    if (fieldId == 0) {
      synchronized (this) {
        this.mDirtyFlags |= 1L;
      }

      return true;
    } else {
      return false;
    }
  }
}
