/*
 * Binds a LinearLayout row whose slot 2 image and slot 1 text go to RowBinding's four-argument
 * constructor, so both icon and title are set. No field is observed: m() always returns false, and
 * d() just clears the flag that i() raised in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconRowBinding extends RowBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(16908308, 1);
        sViewsWithIds.put(16908294, 2);
    }

    public IconRowBinding(View view) {
        // Three slots: the root plus the two keyed views.
        this(view, androidx.databinding.l_2.k(view, 3, null, sViewsWithIds));
    }

    private IconRowBinding(View view, Object[] bindings) {
        // Image first, then text, in RowBinding's icon-then-title order.
        super(null, view, (ImageView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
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
