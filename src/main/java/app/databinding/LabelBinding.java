/*
 * Concrete binding for a single-title layout. It passes the text view from slot 1 of a two-slot
 * array to TitleBinding2 and clears the tag of the LinearLayout in slot 0. It has no variables:
 * m() rejects every change, and d() only clears the bit 0x1 that i() set during construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LabelBinding extends TitleBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, with all bits set; the constructor's i() call narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362880, 1);
    }

    public LabelBinding(View root) {
        this(root, androidx.databinding.l_2.k(root, 2, null, sViewsWithIds));
    }

    private LabelBinding(View root, Object[] bindings) {
        super(null, root
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        p(root);
        i();
    }

    @Override
    public final void i() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    @Override
    public final void d() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
