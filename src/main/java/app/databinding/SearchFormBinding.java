/*
 * Concrete SearchBarBinding2 built from views the caller already holds. It observes nothing, so
 * m() always returns false and d() only resets mDirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchFormBinding extends SearchBarBinding2 {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, and the constructor never calls i(), so g() reports false until i() runs. The
     * other bindings here start at -1.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362903, 1);
        sViewsWithIds.put(2131362190, 2);
        sViewsWithIds.put(2131362267, 3);
        sViewsWithIds.put(2131362881, 4);
        sViewsWithIds.put(2131362217, 5);
        sViewsWithIds.put(2131361973, 6);
    }

    public SearchFormBinding(Object _bindingComponent, View _root, TextView title, EditText input, TextView hint, ConstraintLayout container) {
        // Views pass straight through in SearchBarBinding2's order; there is no slot array and no
        // tag clearing.
        super(_bindingComponent, _root, title, input, hint, container);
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
