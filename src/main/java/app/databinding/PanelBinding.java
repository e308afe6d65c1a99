/*
 * Binds a ConstraintLayout panel with five keyed views and hands the slot 4 list and the slot 1
 * image button to its superclass. Nothing is observed: m() always returns false and d() only
 * clears the dirty flag that i() sets, so g() is true only between i() and the next d().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class PanelBinding extends ActionsBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361977, 1);
        sViewsWithIds.put(2131362885, 2);
        sViewsWithIds.put(2131362882, 3);
        sViewsWithIds.put(2131361897, 4);
        sViewsWithIds.put(2131361986, 5);
    }

    public PanelBinding(View view) {
        // Six slots: the root plus the five keys.
        this(view, androidx.databinding.l_2.k(view, 6, null, sViewsWithIds));
    }

    private PanelBinding(View view, Object[] bindings) {
        // List before button, in the superclass's parameter order; only slots 4 and 1 are passed
        // on.
        super(null, view, (RecyclerView) bindings[4], (ImageButton) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(view);
        i();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
