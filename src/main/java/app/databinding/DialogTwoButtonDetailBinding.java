/*
 * Binds a two-button dialog whose ConstraintLayout root holds an icon, a second image, two texts
 * and three buttons. Only the icon and the buttons are passed to the parent. No values are bound,
 * so invalidateAll sets bit 0x1, m ignores every field and executeBindings just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class DialogTwoButtonDetailBinding extends app.databinding.DialogTwoButtonBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Seven keys fill slots 1 to 7. Slots 1, 5, 6 and 7 go to the parent as icon, help, OK and
        // cancel; slots 2, 3 and 4 are only cast.
        sViewsWithIds.put(2131361913, 1);
        sViewsWithIds.put(2131362315, 2);
        sViewsWithIds.put(2131362938, 3);
        sViewsWithIds.put(2131362947, 4);
        sViewsWithIds.put(2131362008, 5);
        sViewsWithIds.put(2131362006, 6);
        sViewsWithIds.put(2131361999, 7);
    }

    public DialogTwoButtonDetailBinding(View root) {
        this(root, ViewDataBinding.k(root, 8, null, sViewsWithIds));
    }

    private DialogTwoButtonDetailBinding(View root, Object[] bindings) {
        super(null, root
                , (ImageView) bindings[1]
                , (Button) bindings[7]
                , (MaterialButton) bindings[6]
                , (MaterialButton) bindings[5]
                );
        // views without fields; the casts only check their types
        ImageView boundView2 = (ImageView) bindings[2];
        TextView boundView3 = (TextView) bindings[3];
        TextView boundView4 = (TextView) bindings[4];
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
        synchronized(this) {
            // True from construction until the first executeBindings, since the constructor's
            // invalidateAll sets bit 0x1.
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
        // No view depends on any value, so clearing the bits is the whole rebind.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
