/*
 * Writes an OptionCellModel and a click listener into the card's views, doing only the work that
 * pending change bits ask for. setItem, setClickListener, i() and onChangeItem set bits in
 * dirtyFlags2. d() takes and clears those bits under the lock, reads the option, title and content
 * description from the item, and updates only the views whose bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.booking.model.OptionCellModel;
import app.util.BindingAdapters;

public final class CardItemBindingImpl extends CardItemBinding3 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Change bits: 0x1 is the item replaced or all of it changed, 0x2 the listener, 0x4 property
     * 134, 0x8 property 154, 0x10 property 115, and 0x20 is set by i() to refresh everything.
     */
    public long dirtyFlags2;

    static {
        viewIdMap.put(2131361970, 4);
    }

    @Override
    public final void d() {
        long flags = 0;
        // Copying and clearing under the lock means a bit set by another thread while views are
        // being written waits for the next pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags2;
            dirtyFlags2 = 0;
        }

        View.OnClickListener clickListener = mClickListener;
        OptionCellModel item = mItem;

        // When the item is null all three stay null, so the setters below receive null rather than
        // being skipped.
        CharSequence secondary = null;
        CharSequence primary = null;
        String decription = null;
        // 0x3d is every bit except the listener's 0x2, so a change to the listener alone never
        // reads the item.
        if ((flags & 0x3dL) != 0) {
            // Example: a change to property 154 sets only 0x8. That passes 0x29 here but fails
            // 0x25 and 0x31, so only the subtitle is refreshed.
            if ((flags & 0x29L) != 0 && item != null) {
                secondary = item.getOption();
            }

            if ((flags & 0x25L) != 0 && item != null) {
                decription = item.getContentDescription();
            }

            if ((flags & 0x31L) != 0 && item != null) {
                primary = item.getTitle();
            }
        }

        if ((flags & 0x31L) != 0) {
            BindingAdapters.setText(this.titleText, primary);
        }

        if ((flags & 0x29L) != 0) {
            BindingAdapters.setText(this.subtitleText, secondary);
        }

        if ((flags & 0x22L) != 0) {
            divider.setOnClickListener(clickListener);
        }

        if ((flags & 0x25L) != 0) {
            // content descriptions need API level 4
            if (k >= 4) {
                divider.setContentDescription(decription);
            }
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags2 != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags2 = 0x20L;
        }
        n();
    }

    @Override
    public final boolean m(int paramInt1, int paramInt2, Object paramObject) {
        if (paramInt1 != 0) {
            return false;
        }

        return onChangeItem((OptionCellModel) paramObject, paramInt2);
    }

    private boolean onChangeItem(OptionCellModel paramOptionCellModel, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                dirtyFlags2 |= 0x1L;
            }
        } else if (paramInt == 134) {
            synchronized (this) {
                dirtyFlags2 |= 0x4L;
            }
        } else if (paramInt == 154) {
            synchronized (this) {
                dirtyFlags2 |= 0x8L;
            }
        } else if (paramInt == 115) {
            synchronized (this) {
                dirtyFlags2 |= 0x10L;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags2 |= 0x2L;
        }
        c(37);
        n();
    }

    @Override
    public final void setItem(OptionCellModel item) {
        s(0, item);
        this.mItem = item;
        synchronized (this) {
            dirtyFlags2 |= 0x1L;
        }
        c(52);
        n();
    }

    public CardItemBindingImpl(Object obj, View view, ConstraintLayout constraintLayout, TextView textView, TextView textView2, View view2) {
        super(obj, view, constraintLayout, textView, textView2, view2);
    }
}
