/*
 * Binds a profile menu layout with seven slots: the root at 0 and six view ids at 1 to 6. Slots 1,
 * 5 and 6 go to the base as an ImageView, a MaterialButton and a Button. m() refuses every field,
 * so the flag cycle is only i() setting 1, d() clearing it and g() testing for nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

import com.google.android.material.button.MaterialButton;

public final class ProfileMenuBinding extends ButtonRowBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131361913, 1);
    sViewsWithIds.put(2131362312, 2);
    sViewsWithIds.put(2131362939, 3);
    sViewsWithIds.put(2131362940, 4);
    sViewsWithIds.put(2131361981, 5);
    sViewsWithIds.put(2131362000, 6);
  }

  public ProfileMenuBinding(View root) {
    // No include table is passed, so all seven slots are root or id-keyed views.
    this(root, l_2.k(root, 7, null, sViewsWithIds));
  }

  // Views are mapped once and handed to the base constructor from here.
  private ProfileMenuBinding(View root, Object[] bindings) {
    super(null, root, (ImageView) bindings[1], (MaterialButton) bindings[5], (Button) bindings[6]);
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
