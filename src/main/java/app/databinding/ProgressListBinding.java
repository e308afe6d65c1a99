/*
 * Binds a schedule list with a progress bar, four text views and a RecyclerView to the fields of
 * ProgressListBindingBase. An eight-entry id table fills slots 1 to 8 of a nine-slot bindings
 * array, and slot 0 is the root ConstraintLayout. The constructor maps the slots to fields before
 * calling p(root) and i(). One dirty flag is kept, set by i() and cleared by d().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ProgressListBinding extends ProgressListBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362970, 1);
        sViewsWithIds.put(2131362531, 2);
        sViewsWithIds.put(2131362530, 3);
        sViewsWithIds.put(2131362477, 4);
        sViewsWithIds.put(2131362655, 5);
        sViewsWithIds.put(2131362478, 6);
        sViewsWithIds.put(2131362205, 7);
        sViewsWithIds.put(2131362667, 8);
    }

    public ProgressListBinding(View root) {
        this(root, ViewDataBinding.k(root, 9, null, sViewsWithIds));
    }

    private ProgressListBinding(View root, Object[] bindings) {
        // Slot to field: 4 header, 6 footer, 3 count, 2 status, 5 progress bar, 8 item list.
        super(null, root
            , (TextView) bindings[4], (TextView) bindings[6]
            , (TextView) bindings[3], (TextView) bindings[2]
            , (ProgressBar) bindings[5], (RecyclerView) bindings[8]
            );
        // Slots 7 and 1 are cast to View as a type check only and are not kept.
        View lowerDivider = (View) bindings[7];
        View upperDivider = (View) bindings[1];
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

    /**
     * All bits are set until the constructor's closing i() stores 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
