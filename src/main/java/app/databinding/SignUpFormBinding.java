/*
 * Concrete sign-up form binding with nine slots: the root at 0 and eight view ids at 1 to 8, with
 * no included layouts. Six mapped views go to LoginFormBinding. The flags follow the plain cycle
 * of i() setting 1, d() clearing it and g() testing for nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

import com.ixrania.deskbooking.application.startup.CustomTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class SignUpFormBinding extends LoginFormBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131361913, 1);
    sViewsWithIds.put(2131362944, 2);
    sViewsWithIds.put(2131362931, 3);
    sViewsWithIds.put(2131362936, 4);
    sViewsWithIds.put(2131362197, 5);
    sViewsWithIds.put(2131362196, 6);
    sViewsWithIds.put(2131362937, 7);
    sViewsWithIds.put(2131362009, 8);
  }

  public SignUpFormBinding(View root) {
    this(root, l_2.k(root, 9, null, sViewsWithIds));
  }

  // Views are mapped once and handed to the base constructor from here.
  private SignUpFormBinding(View root, Object[] bindings) {
    // The base expects image, button, input, input layout, title and subtitle in that order, taken
    // here from slots 1, 8, 6, 5, 3 and 2; title comes from 3 and subtitle from 2.
    super(null, root, (ImageView) bindings[1], (Button) bindings[8], (TextInputEditText) bindings[6], (CustomTextInputLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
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
    // LoginFormBinding declares zero local fields, so there is no change to record.
    return false;
  }
}
