/*
 * Binds a layout whose TextView in slot 1 becomes the base's contentView, with slot 2 keyed by
 * view id. When d() finds bit 1 or bit 2 set, it disables that view and passes it null text
 * through BindingAdapters.setText.
 */
package app.databinding;

import app.util.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;


public final class SimpleLabelBinding extends ContentBinding {

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131362300, 2);
  }

  public SimpleLabelBinding(View root) {
    this(root, l_2.k(root, 3, null, sViewsWithIds));
  }

  // Views are mapped once and handed to the base constructor from here.
  private SimpleLabelBinding(View root, Object[] bindings) {
    super(null, root, (TextView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((TextView) this.contentView).setTag(null);
    this.p(root);
    this.i();
  }

  @Override
  public final void d() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and cleared together under the lock, so a bit set afterwards waits for
      // the next d().
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    // Bit 2 comes from i() and bit 1 from m(0, 0, x), so both the first pass and a reported change
    // land here: flags 1 & 3 = 1, and flags 2 & 3 = 2.
    if ((dirtyFlags & 3L) != 0L) {
      ((TextView)this.contentView).setEnabled(false);
      BindingAdapters.setText((TextView)this.contentView, null);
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
      this.mDirtyFlags = 2L;
    }

    this.n();
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object object) {
    if (localFieldId != 0) {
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
