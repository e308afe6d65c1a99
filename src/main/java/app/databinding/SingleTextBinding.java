/*
 * Concrete TitleBinding that tracks three dirty bits: bits 1 and 2 from notifications on local
 * field 0 with property IDs 0 and 110, and bit 4 from i(). While any of the three is pending, d()
 * writes null text into titleText through BindingAdapters.setText.
 */
package app.databinding;

import app.util.BindingAdapters;
import android.view.View;
import android.widget.TextView;

public final class SingleTextBinding extends TitleBinding {
    /**
     * Has no initializer and the constructor does not call i(), so it stays 0 until i() or m()
     * sets a bit.
     */
    public long mDirtyFlags;

    public SingleTextBinding(Object obj, View titleRoot, TextView textView) {
        super(obj, titleRoot, textView);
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
     * For example, m(0, 110, null) sets bit 2 and returns true, m(0, 5, null) returns false, and
     * m(1, 0, null) returns false before obj is examined.
     */
    @Override
    public final boolean m(int i, int i2, Object obj) {
        if (i != 0) {
            return false;
        }
        if (obj != null) throw new ClassCastException();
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

    /**
     * Reads and clears the flags in one locked step, so a bit set while the text is being updated
     * is kept for the next pass. For example, flags of 4 masked with 7 give a non-zero result, so
     * the text is set.
     */
    @Override
    public final void d() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((j & 7L) != 0) {
            BindingAdapters.setText(this.titleText, null);
        }
    }
}
