/*
 * Binds a layout with a ConstraintLayout at slot 0, a LinearLayout at slot 1 that is handed up as
 * LinearListBinding's container, and TextViews at slots 2 to 8, all found through sViewIdMap in a
 * 9-slot array. No variables or watched fields exist, so m() always returns false and pendingFlags
 * only marks a requested rebind: i() sets it to 1, d() resets it to 0, and g() reports whether it
 * is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

public final class DetailRowsBinding extends LinearListBinding {

    public static final SparseIntArray sViewIdMap;

    /**
     * -1 keeps g() true until the constructor's i() sets it to 1.
     */
    public long pendingFlags = -1L;

    public DetailRowsBinding(View view) {
        this(view, l_2.k(view, 9, null, sViewIdMap));
    }

    // Views are mapped once and handed to the real constructor
    private DetailRowsBinding(View view, Object[] bindings) {
        // The TextViews in slots 2 to 8 are cast but not stored, so the layout must still provide
        // a TextView at each of those slots or construction fails with ClassCastException.
        super(view, (LinearLayout) bindings[1], null);
        TextView textView = (TextView) bindings[2];
        TextView textView2 = (TextView) bindings[3];
        TextView textView3 = (TextView) bindings[4];
        TextView textView4 = (TextView) bindings[5];
        TextView textView5 = (TextView) bindings[6];
        TextView textView6 = (TextView) bindings[7];
        TextView textView7 = (TextView) bindings[8];
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(view);
        i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean m(int i, int i2, Object obj) {
        return false;
    }

    static {
        // Slot 1, the LinearLayout, and slots 2 to 8 come from this map. Together with slot 0 they
        // account for the 9 slots requested.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131363017, 1);
        sViewIdMap.put(2131363009, 2);
        sViewIdMap.put(2131363010, 3);
        sViewIdMap.put(2131363011, 4);
        sViewIdMap.put(2131363012, 5);
        sViewIdMap.put(2131363013, 6);
        sViewIdMap.put(2131363014, 7);
        sViewIdMap.put(2131363015, 8);
    }
}
