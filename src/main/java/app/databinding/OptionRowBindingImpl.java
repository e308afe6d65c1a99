/*
 * Binds an OptionCellModel and a click listener to an option row, tracking what changed in a bit
 * set so that executeBindings touches only the affected views. The setters and the onChangeItem
 * observer set bits under the lock, and executeBindings snapshots and clears them before reading
 * the item.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.BindingAdapters;
import app.booking.model.OptionCellModel;

public final class OptionRowBindingImpl extends OptionRowBinding2 {
  /**
   * The bits are 0x1 for item replaced, 0x2 for click listener, 0x4 for title, 0x8 for checked,
   * 0x10 for option and 0x20 for a full refresh. The constructor's invalidateAll replaces the
   * initial -1 with 0x20.
   */
  public long dirtyFlags = -1L;

  public OptionRowBindingImpl(View root) {
    this(root, ViewDataBinding.k(root, 4, null, null));
  }

  private OptionRowBindingImpl(View root, Object[] bindings) {
    super(null, root, (ConstraintLayout) bindings[1], (EditText) bindings[3], (TextView) bindings[2]);
    this.container.setTag(null);
    this.editText.setTag(null);
    ((FrameLayout) bindings[0]).setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
    // Snapshotting and zeroing under the lock means a change that arrives mid-bind sets fresh bits
    // and gets its own later pass instead of being wiped.
    dirtyFlags = this.dirtyFlags;
    this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    OptionCellModel item = this.item;
    java.lang.CharSequence itemTitle = null;
    java.lang.CharSequence itemOption = null;
    boolean itemChecked = false;
    // 0x3d is the union of every item-related bit, so a listener-only change (0x2) skips reading
    // the model.
    if ((dirtyFlags & 0x3dL) != 0) {
        // Each property mask is 0x20 plus 0x1 plus one property bit. For example, a title change
        // sets 0x4; 0x4 & 0x25 is nonzero while 0x4 & 0x31 and 0x4 & 0x29 are zero, so only the
        // label is rewritten.
        if ((dirtyFlags & 0x25L) != 0) {
            if(item != null) {
                // read item.title
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            if(item != null) {
                // read item.option
                itemOption = item.getOption();
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            if(item != null) {
                // read item.checked
                itemChecked = item.getChecked();
            }
        }
    }
    if ((dirtyFlags & 0x22L) != 0) {
        this.container.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x29L) != 0) {
        // The edit field accepts input only while the option is checked.
        this.editText.setEnabled(itemChecked);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        BindingAdapters.setText(this.editText, itemOption);
    }
    if ((dirtyFlags & 0x25L) != 0) {
        BindingAdapters.setText(this.label, itemTitle);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setItem(OptionCellModel item) {
    // Registers the item as observed slot 0, which m routes to onChangeItem. Bit 0x1 then
    // refreshes title, option and checked together.
    updateRegistration(0, item);
    this.item = item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  public boolean m(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((OptionCellModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(OptionCellModel item, int fieldId) {
    // whole item changed
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    // title changed
    else if (fieldId == 154) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    // checked changed
    else if (fieldId == 69) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    // option changed
    else if (fieldId == 115) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    // Unrecognised field IDs mark nothing and return false, so they cause no rebind.
    return false;
  }
}
