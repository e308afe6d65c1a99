/*
 * Concrete TitleItemBinding that shows a SectionCell's message. Notifications on local field 0 set
 * bit 1 for property 0 or bit 2 for property 110, and i() sets bit 4. d() pushes item.getMessage()
 * into titleView through BindingAdapters.setText whenever any of those bits is pending.
 */
package app.databinding;

import app.util.BindingAdapters;
import android.view.View;
import android.widget.TextView;

import app.booking.model.SectionCell;

public final class TitleTextBinding extends TitleItemBinding {
    public long mDirtyFlags;

    public TitleTextBinding(Object obj, View view, TextView textView) {
        super(obj, view, textView);
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        n();
    }

    /**
     * The cast runs before the property ID is checked, so anything on field 0 other than a
     * SectionCell or null fails with ClassCastException.
     */
    @Override
    public final boolean m(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        SectionCell sectionCell = (SectionCell) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (i2 != 110) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override
    public final void d() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A null item still updates the view: str stays null, and setText receives null whenever a
        // bit in 7 is pending.
        SectionCell sectionCell = this.item;
        long j2 = j & 7;
        String str = null;
        if (j2 != 0 && sectionCell != null) {
            str = sectionCell.getMessage();
        }
        if (j2 != 0) {
            BindingAdapters.setText(this.titleView, str);
        }
    }
}
