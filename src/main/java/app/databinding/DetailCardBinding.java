/*
 * Binds a layout given as an array of root views, with a NestedScrollView at slot 0 and five keyed
 * views in slots 1 to 5. It has no bindable fields: m() never reports a change, and d() only
 * clears the dirty bit that i() sets, so g() is true only between i() and the next d().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

public final class DetailCardBinding extends ScrollCardBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362526, 1);
        sViewsWithIds.put(2131362903, 2);
        sViewsWithIds.put(2131362899, 3);
        sViewsWithIds.put(2131362475, 4);
        sViewsWithIds.put(2131362004, 5);
    }

    public DetailCardBinding(View[] _views) {
        // Six slots: the scroll view at 0 plus the five keyed entries above.
        this(_views, androidx.databinding.l_2.l(_views, 6, sViewsWithIds));
    }

    private DetailCardBinding(View[] _views, Object[] bindings) {
        // The superclass root is the first view of the array. Slots are reordered to match its
        // parameters; for example, slot 5 becomes the button and slot 1 the card.
        super(null, _views[0], (NestedScrollView) bindings[0], (Button) bindings[5], (TextView) bindings[4], (CardView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        scrollView.setTag(null);
        // Gets the whole array rather than a single view, like the lookup call above.
        q(_views);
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
