/*
 * Concrete binding for the today's bookings layout, with two slots: the root at 0 and one view id
 * at 1, and no included layouts. Its only state is mDirtyFlags, which i() sets to 1, d() clears
 * and g() tests for nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

public final class FrameBinding extends EmptyStateBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131362908, 1);
  }

  public FrameBinding(View root) {
    this(root, l_2.k(root, 2, null, sViewsWithIds));
  }

  // Views are mapped once and handed to the base constructor from here.
  private FrameBinding(View root, Object[] bindings) {
    // Zero local fields are declared here, which fits m() returning false for every call.
    super(root, 0, null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.p(root);
    this.i();
  }

  @Override
  public final void d() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean g() {
    synchronized (this) {
      return this.mDirtyFlags != 0L ? true : false;
    }
  }

  @Override
  public final void i() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }

    this.n();
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
