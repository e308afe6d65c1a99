/*
 * Binds a card view with a button, three text lines and a progress bar, plus a click callback that
 * points back at this binding. Property changes reported through m set one bit each in dirtyFlags,
 * and i sets bit 0x100 for the first full pass. d takes and clears the flags under the lock, then
 * applies each view update whose mask overlaps them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.util.BindingAdapters;
import app.callbacks.ClickCallback;
import app.callbacks.ClickCallbackImpl;

public final class CardBinding extends ButtonRowBinding2 implements ClickCallback

{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Bit 0x1 marks the whole model replaced (property 0), bits 0x4 through 0x80 each mark one
     * property, and 0x100 marks the initial pass from i.
     */
    public long dirtyFlags;
    public final ClickCallbackImpl clickCallback;

    static {
        VIEW_IDS.put(2131362290, 6);
    }

    public CardBinding(final View view) {
        // 7 covers slots 0 to 6; VIEW_IDS registers only slot 6, which the constructor reads as
        // the image.
        this(view, ViewDataBinding.k(view, 7, null, VIEW_IDS));
    }

    private CardBinding(final View view, Object[] views) {
        super(null, view, ((Button)views[4]), ((TextView)views[3]), ((TextView)views[2]), ((TextView)views[1]), (ProgressBar)views[5]);
        final Button cardButton = (Button)views[4];
        final ImageView cardImage = (ImageView)views[6];
        this.dirtyFlags = -1;
        this.cardButton.setTag((Object)null);
        this.cardTitle.setTag((Object)null);
        this.cardSubtitle.setTag((Object)null);
        this.cardText.setTag((Object)null);
        ((CardView)views[0]).setTag((Object)null);
        this.buttonProgress.setTag((Object)null);
        this.p(view);
        // The callback is built before i runs, so it already exists when a d pass carrying bit
        // 0x100 attaches it to the button.
        this.clickCallback = new ClickCallbackImpl(this);
        this.i();
    }

    @Override
    public final void d() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The listener is attached only on the initial bit 0x100, never on property changes.
        if ((0x100L & flags) != 0x0L) {
            this.cardButton.setOnClickListener(this.clickCallback);
        }

        // Each view mask is 0x100 plus 0x1 plus one property bit, so a full model change or the
        // initial pass updates every view. For example, flags 0x20 match only this mask (0x121),
        // while flags 0x1 match all six.
        if ((0x121L & flags) != 0x0L) {
            this.cardButton.setEnabled(false);
        }

        if ((0x141L & flags) != 0x0L) {
            this.cardButton.setText(null);
        }

        if ((0x111L & flags) != 0x0L) {
            BindingAdapters.setText(this.cardTitle, null);
        }

        if ((0x109L & flags) != 0x0L) {
            BindingAdapters.setText(this.cardSubtitle, null);
        }

        if ((0x105L & flags) != 0x0L) {
            BindingAdapters.setText(this.cardText, null);
        }

        if ((0x181L & flags) != 0x0L) {
            this.buttonProgress.setVisibility(0);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            // Reading under the same lock that d and onModelChange use means g sees the latest
            // bits those methods wrote.
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            // Any pending bits are replaced by 0x100 alone, which every mask in d contains.
            this.dirtyFlags = 256L;
        }
        this.n();
    }

    @Override
    public final boolean m(final int n, final int n2, final Object o) {
        if (n != 0) {
            return false;
        }
        if (o != null) throw new ClassCastException();
        return this.onModelChange(n2);
    }

    /**
     * Property ids map to bits: 0 to 0x1, 26 to 0x4, 61 to 0x8, 94 to 0x10, 158 to 0x20, 159 to
     * 0x40 and 118 to 0x80. Any other id returns false and leaves the flags untouched. For
     * example, 26 sets 0x4, which only the cardText mask 0x105 tests.
     */
    public boolean onModelChange(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (n == 26) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (n == 61) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (n == 94) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (n == 158) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (n == 159) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        else {
            if (n != 118) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
    }

    @Override
    public final void onClick() {
    }

}
