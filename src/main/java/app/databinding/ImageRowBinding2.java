/*
 * Binds a ConstraintLayout layout with three keyed views and passes the slot 2 text and the slot 3
 * list to its superclass. No field is observed, so m() returns false and d() only clears the flag
 * that i() sets, leaving g() true only until the first d() pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageRowBinding2 extends ContentBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362302, 1);
        sViewsWithIds.put(2131362199, 2);
        sViewsWithIds.put(2131362667, 3);
    }

    public ImageRowBinding2(View view) {
        // Four slots: the root at 0 plus the three keys.
        this(view, androidx.databinding.l_2.k(view, 4, null, sViewsWithIds));
    }

    private ImageRowBinding2(View view, Object[] bindings) {
        // Slot 2 becomes the text view and slot 3 the list; the casts throw if the keyed views
        // change type.
        super(null, view, (TextView) bindings[2], (RecyclerView) bindings[3]);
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
