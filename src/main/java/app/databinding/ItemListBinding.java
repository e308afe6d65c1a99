/*
 * Binds a card layout with an icon, several texts and an embedded RecyclerView to the fields of
 * RecyclerCardBinding. An eight-entry id table fills slots 1 to 8 of a nine-slot bindings array,
 * with the root ConstraintLayout in slot 0. The constructor casts each slot to its widget type,
 * clears the root tag, calls p(root) and then i(). One dirty flag is kept: i() sets it to 0x1, g()
 * reports whether it is nonzero and d() resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemListBinding extends RecyclerCardBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362073, 1);
        sViewsWithIds.put(2131362074, 2);
        sViewsWithIds.put(2131362114, 3);
        sViewsWithIds.put(2131362378, 4);
        sViewsWithIds.put(2131362163, 5);
        sViewsWithIds.put(2131362673, 6);
        sViewsWithIds.put(2131362844, 7);
        sViewsWithIds.put(2131362176, 8);
    }

    public ItemListBinding(View root) {
        this(root, ViewDataBinding.k(root, 9, null, sViewsWithIds));
    }

    private ItemListBinding(View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 8 is an ImageView
        // passed fourth, and slot 7, the RecyclerView, is passed last.
        super(null, root
            , (ImageView) bindings[1], (TextView) bindings[2]
            , (TextView) bindings[3], (ImageView) bindings[8]
            , (TextView) bindings[4], (TextView) bindings[6]
            , (RecyclerView) bindings[7]);
        // Slot 5 is only type-checked as a View and is not stored.
        View dividerView = (View) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(root);
        i();
    }

    @Override
    public final void i() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean g() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
