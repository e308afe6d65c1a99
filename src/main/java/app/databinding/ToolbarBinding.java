/*
 * Binds a constraint layout root, passing its frame to FrameBinding2 and casting a button only as
 * a local. It observes nothing, so dirtyFlags goes from -1 at construction to 0x1 in i and to 0 in
 * d.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ToolbarBinding extends FrameBinding2

{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131362080, 1);
        VIEW_IDS.put(2131361924, 2);
    }

    public ToolbarBinding(final View view) {
        // 3 covers slots 0 to 2; VIEW_IDS places the frame in slot 1 and the button in slot 2.
        this(view, ViewDataBinding.k(view, 3, null, VIEW_IDS));
    }

    private ToolbarBinding(final View view, Object[] views) {
        super(null, view, ((FrameLayout)views[1]));
        final Button toolbarButton = (Button)views[2];
        this.dirtyFlags = -1;
        ((ConstraintLayout)views[0]).setTag((Object)null);
        this.p(view);
        this.i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            // The single bit 0x1 keeps g true until d clears it.
            this.dirtyFlags = 1L;
        }
        this.n();
    }

    @Override
    public final boolean m(final int n, final int n2, final Object o) {
        // No watched fields, so every change report returns false.
        return false;
    }

}
