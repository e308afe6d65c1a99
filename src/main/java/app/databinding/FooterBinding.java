/*
 * Binds a layout that has no bindable variables. The constructor reads a five-slot view array,
 * clears the tag of the ConstraintLayout in slot 0 and calls i(), which leaves one dirty bit. d()
 * only clears that bit and m() rejects every property change, so after the first pass g() reports
 * false until i() runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FooterBinding extends BindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, with all bits set, until the constructor's call to i() replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362970, 1);
        sViewsWithIds.put(2131362530, 2);
        sViewsWithIds.put(2131362374, 3);
        sViewsWithIds.put(2131363005, 4);
    }

    public FooterBinding(View root) {
        this(root, androidx.databinding.l_2.k(root, 5, null, sViewsWithIds));
    }

    private FooterBinding(View root, Object[] bindings) {
        super(root, 0, null);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
