/*
 * Binds a ConstraintLayout root holding an AppBarLayout, a Toolbar and a FrameLayout. It binds no
 * values, so invalidateAll sets bit 0x1, executeBindings only clears the flags and m returns false
 * for every field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarFragmentBinding extends app.databinding.ContentBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Keys fill slots 1 to 3: slot 1 is the app bar, which is only cast, slot 2 the Toolbar
        // and slot 3 the FrameLayout.
        sViewsWithIds.put(2131361881, 1);
        sViewsWithIds.put(2131362910, 2);
        sViewsWithIds.put(2131362080, 3);
    }

    public ToolbarFragmentBinding(View root) {
        this(root, ViewDataBinding.k(root, 4, null, sViewsWithIds));
    }

    private ToolbarFragmentBinding(View root, Object[] bindings) {
        // Of the ContentBinding constructors, only the View and ViewGroup one accepts a
        // FrameLayout and a Toolbar. So the FrameLayout becomes contentView and the Toolbar
        // becomes bodyView.
        super(null, root
                , (FrameLayout) bindings[3]
                , (Toolbar) bindings[2]
                );
        // view without a field; the cast only checks its type
        AppBarLayout boundView1 = (AppBarLayout) bindings[1];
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
