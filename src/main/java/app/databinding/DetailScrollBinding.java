/*
 * Binds a detail screen built from several root views into twenty-five named views that are handed
 * to the base class. The constructor builds a 26-slot bindings array from the roots, with the
 * static id table filling slots 1 to 25. It casts each slot to its widget type in the order the
 * base constructor expects, clears a tag, calls q(roots) and finishes with i(). The dirty-flag
 * methods keep one flag: i() sets it, g() reports it and d() clears it, and m() never marks a
 * change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class DetailScrollBinding extends IncludedCardBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362145, 1);
        sViewsWithIds.put(2131362903, 2);
        sViewsWithIds.put(2131363023, 3);
        sViewsWithIds.put(2131362475, 4);
        sViewsWithIds.put(2131362142, 5);
        sViewsWithIds.put(2131361895, 6);
        sViewsWithIds.put(2131361898, 7);
        sViewsWithIds.put(2131362839, 8);
        sViewsWithIds.put(2131362606, 9);
        sViewsWithIds.put(2131362607, 10);
        sViewsWithIds.put(2131362362, 11);
        sViewsWithIds.put(2131362549, 12);
        sViewsWithIds.put(2131361932, 13);
        sViewsWithIds.put(2131361931, 14);
        sViewsWithIds.put(2131362063, 15);
        sViewsWithIds.put(2131363029, 16);
        sViewsWithIds.put(2131362062, 17);
        sViewsWithIds.put(2131362843, 18);
        sViewsWithIds.put(2131361888, 19);
        sViewsWithIds.put(2131362064, 20);
        sViewsWithIds.put(2131363030, 21);
        sViewsWithIds.put(2131362717, 22);
        sViewsWithIds.put(2131362718, 23);
        sViewsWithIds.put(2131361889, 24);
        sViewsWithIds.put(2131361933, 25);
    }

    public DetailScrollBinding(View[] roots) {
        // 26 is the slot count: slot 0 for the NestedScrollView plus the 25 ids listed above.
        this(roots, ViewDataBinding.l(roots, 26, sViewsWithIds));
    }

    /**
     * Slots are not passed in ascending order, because the argument order follows the base
     * constructor's parameters. Reordering either side mixes up fields or makes a cast throw.
     */
    private DetailScrollBinding(View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root view, while slot 0 of the bindings array is passed
        // separately as the NestedScrollView.
        super(null, (roots[0])
            , (ImageView) bindings[19], (ImageView) bindings[24]
            , (ImageView) bindings[6], (TextView) bindings[7]
            , (Button) bindings[14], (Button) bindings[13]
            , (Button) bindings[25], (NestedScrollView) bindings[0]
            , (TextView) bindings[17], (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[20], (TextView) bindings[5]
            , (View) bindings[11], (TextView) bindings[4]
            , (TextView) bindings[12], (TextView) bindings[9]
            , (TextView) bindings[10], (TextView) bindings[22]
            , (TextView) bindings[23], (TextView) bindings[8]
            , (TextView) bindings[18], (TextView) bindings[2]
            , (TextView) bindings[3], (TextView) bindings[16]
            , (TextView) bindings[21]
            );
        // The cast still checks that slot 1 is a CardView; any other view type there would throw
        // ClassCastException.
        CardView card = (CardView) bindings[1];
        this.cardRoot.setTag(null);
        q(roots);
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
     * All bits are set until i() at the end of the constructor replaces them with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
