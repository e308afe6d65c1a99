/*
 * Binds a form layout that has no bindable variables. It reads a twelve-slot view array, where
 * slot 0 is a ConstraintLayout whose tag is cleared and slots 1 to 11 are the values in the id
 * table. After construction, i() leaves the single bit 0x1. d() clears it without touching any
 * view, and m() returns false for every change, so the binding stays clean until i() is called
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FormBinding2 extends BindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, with all bits set, until i() in the constructor assigns 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362098, 1);
        sViewsWithIds.put(2131362097, 2);
        sViewsWithIds.put(2131362100, 3);
        sViewsWithIds.put(2131362970, 4);
        sViewsWithIds.put(2131362971, 5);
        sViewsWithIds.put(2131361914, 6);
        sViewsWithIds.put(2131362701, 7);
        sViewsWithIds.put(2131362286, 8);
        sViewsWithIds.put(2131362153, 9);
        sViewsWithIds.put(2131362099, 10);
        sViewsWithIds.put(2131362096, 11);
    }

    public FormBinding2(View root) {
        // The array size of 12 covers slot 0 and the largest slot in the table, 11.
        this(root, androidx.databinding.l_2.k(root, 12, null, sViewsWithIds));
    }

    private FormBinding2(View root, Object[] bindings) {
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
