/*
 * Binds the dialog frame layout: it casts the root ConstraintLayout and four views out of the slot
 * array and hands the four views to the parent. There are no variables or observed fields, so
 * invalidateAll only sets bit 0x1 and schedules a rebind, m always returns false, and
 * executeBindings does nothing but clear the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DialogButtonFrameDetailBinding extends app.databinding.DialogButtonFrameBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Keys fill slots 1 to 4. The constructor reads slot 1 as the icon, 3 as cancel, 4 as OK
        // and 2 as the frame, so the order of arguments to the parent differs from the slot order.
        sViewsWithIds.put(2131361912, 1);
        sViewsWithIds.put(2131362796, 2);
        sViewsWithIds.put(2131362046, 3);
        sViewsWithIds.put(2131362165, 4);
    }

    public DialogButtonFrameDetailBinding(View root) {
        this(root, ViewDataBinding.k(root, 5, null, sViewsWithIds));
    }

    private DialogButtonFrameDetailBinding(View root, Object[] bindings) {
        super(null, root
                , (ImageView) bindings[1]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (FrameLayout) bindings[2]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because the constructor's
        // invalidateAll leaves bit 0x1 set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
