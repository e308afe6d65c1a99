/*
 * Binds a row whose ConstraintLayout root holds two TextViews and two Buttons. The constructor
 * checks each view's type by casting it but keeps no field for any of them. There are no
 * variables: invalidateAll sets bit 0x1, executeBindings only clears the flags, and m ignores
 * every field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class SearchRowBinding extends app.databinding.BindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four keys fill slots 1 to 4. Slots 1 and 2 are read as TextViews and slots 3 and 4 as
        // Buttons; a mismatch throws ClassCastException in the constructor.
        sViewsWithIds.put(2131362100, 1);
        sViewsWithIds.put(2131362096, 2);
        sViewsWithIds.put(2131362098, 3);
        sViewsWithIds.put(2131362097, 4);
    }

    public SearchRowBinding(View root) {
        this(root, ViewDataBinding.k(root, 5, null, sViewsWithIds));
    }

    private SearchRowBinding(View root, Object[] bindings) {
        // Unlike the other concrete bindings here, the parent receives only the root, 0 and a null
        // component, with no views.
        super(root, 0, null);
        // views without fields; the casts only check their types
        TextView boundView2 = (TextView) bindings[2];
        Button boundView4 = (Button) bindings[4];
        Button boundView3 = (Button) bindings[3];
        TextView boundView1 = (TextView) bindings[1];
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
