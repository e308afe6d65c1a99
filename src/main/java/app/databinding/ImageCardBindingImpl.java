/*
 * Uses the same dirty-bit scheme as the text-only card, without the content description. The
 * setters and onChangeItem mark bits, and d() reads them once under the lock. It then writes the
 * title, the subtitle and the divider's click listener only where the matching bits are set, and
 * it does not touch iconImage.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.booking.model.OptionCellModel;
import app.util.BindingAdapters;

public final class ImageCardBindingImpl extends ImageCardBinding2 {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bits: 0x1 is the item, 0x2 the listener, 0x4 property 154, 0x8 property 115, and 0x10 is
     * everything via i(). So 0x1d covers all but the listener, 0x15 the subtitle and 0x19 the
     * title.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(2131361970, 4);
    }

    @Override
    public final void d() {
        long l = 0;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        View.OnClickListener listener = mClickListener;
        OptionCellModel item = mItem;

        CharSequence primary = null;
        CharSequence secondary = null;
        if ((l & 0x1d) != 0) {
            if ((l & 0x15) != 0) {
                if (item != null) {
                    secondary = item.getOption();
                }
            }

            // Example: property 115 sets 0x8. 0x8 & 0x19 is 0x8, so the title is re-read, while
            // 0x8 & 0x15 is 0 and the subtitle keeps its text.
            if ((l & 0x19) != 0) {
                if (item != null) {
                    primary = item.getTitle();
                }
            }
        }

        if ((l & 0x19) != 0) {
            BindingAdapters.setText(this.titleText, primary);
        }

        if ((0x15 & l) != 0) {
            BindingAdapters.setText(this.subtitleText, secondary);
        }

        if ((0x12 & l) != 0) {
            this.divider.setOnClickListener(listener);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            // 0x10 alone passes every mask in d() (0x1d, 0x19, 0x15, 0x12), so the next pass
            // rewrites the title, the subtitle and the listener.
            dirtyFlags = 0x10;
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
                dirtyFlags |= 0x1L;
            }
        } else if (paramInt == 154) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
        } else if (paramInt == 115) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
        } else {
            // Any other property id sets no bit and returns false, so it causes no refresh.
            return false;
        }
        return true;
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        c(37);
        n();
    }

    @Override
    public final void setItem(OptionCellModel item) {
        // Slot 0 here is the same slot number that m() accepts; m() rejects callbacks for any
        // other slot.
        s(0, item);
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(52);
        n();
    }

    public ImageCardBindingImpl(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, View view2) {
        super(obj, view, imageView, constraintLayout, textView, textView2, view2);
    }
}
