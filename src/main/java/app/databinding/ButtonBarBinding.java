/*
 * Binds a layout made of a root ConstraintLayout, a TextView and a Button. The static id table
 * sends two view ids to slots 1 and 2 of a three-slot bindings array, and the private constructor
 * hands those views to the base class. The dirty-flag methods keep a single flag: i() sets it, g()
 * reports it and d() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ButtonBarBinding extends ButtonTextBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362483, 1);
        sViewsWithIds.put(2131361973, 2);
    }

    public ButtonBarBinding(View root) {
        // The 3 is the slot count: the root at slot 0 plus the two mapped ids.
        this(root, ViewDataBinding.k(root, 3, null, sViewsWithIds));
    }

    private ButtonBarBinding(View root, Object[] bindings) {
        super(null, root
            , (Button) bindings[2], (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(root);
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
     * Starts with every bit set; the constructor's final i() call replaces this with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
