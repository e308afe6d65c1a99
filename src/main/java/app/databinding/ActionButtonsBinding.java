/*
 * Binds a layout whose views are reached only by position in the array that l_2.k returns for the
 * root, using 5 slots and the ID map below. No variables or watched fields exist, so m() always
 * returns false and mDirtyFlags is only an on/off marker: i() sets it to 1, d() resets it to 0,
 * and g() reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

public final class ActionButtonsBinding extends BindingBase {

    /**
     * Starts at -1 so that every bit is set and g() is true even before the constructor's i()
     * replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    public ActionButtonsBinding(View root) {
        this(root, l_2.k(root, 5, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the real constructor
    private ActionButtonsBinding(View root, Object[] bindings) {
        super(root, 0, null);
        TextView textView = (TextView) bindings[2];
        Button primary = (Button) bindings[4];
        Button button = (Button) bindings[3];
        TextView textView1 = (TextView) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);

        p(root);
        i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean m(int i, int i2, Object obj) {
        return false;
    }

    /**
     * Maps a view's resource ID to its slot in the bindings array. Slots 1 to 4 come from here and
     * slot 0 is the ConstraintLayout whose tag the constructor clears, which is why 5 slots are
     * requested.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362100, 1);
        sViewsWithIds.put(2131362096, 2);
        sViewsWithIds.put(2131362098, 3);
        sViewsWithIds.put(2131362097, 4);
    }
}
