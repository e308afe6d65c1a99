/*
 * Binds a constraint layout whose three text views and guideline are held by the base class. It
 * watches no model, so its dirty flag tracks only the initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public final class GuidelineBinding extends BaseOverlayBinding

{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131362963, 1);
        VIEW_IDS.put(2131362130, 2);
        VIEW_IDS.put(2131362560, 3);
        VIEW_IDS.put(2131362272, 4);
    }

    public GuidelineBinding(final View view) {
        // 5 covers slots 0 to 4; VIEW_IDS places the four child views in slots 1 to 4, and the
        // constructor casts them by those same indices.
        this(view, ViewDataBinding.k(view, 5, null, VIEW_IDS));
    }

    private GuidelineBinding(final View view, Object[] views) {
        super(null, view, ((TextView)views[2]), ((Guideline)views[4]), ((TextView)views[3]), ((TextView)views[1]));
        this.dirtyFlags = -1;
        ((ConstraintLayout)views[0]).setTag((Object)null);
        this.p(view);
        this.i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            // No view is updated from data, so the pass only clears the flags.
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
            // Sets the single bit 0x1, which g reports until d clears it.
            this.dirtyFlags = 1L;
        }
        this.n();
    }

    @Override
    public final boolean m(final int n, final int n2, final Object o) {
        // No field is watched, so every change report returns false.
        return false;
    }

}
