/*
 * Binds a list-item layout with an icon, title, subtitle, value text and action button to the
 * fields of ItemBindingBase. A six-entry id table fills slots 1 to 6 of a seven-slot bindings
 * array, and the root ConstraintLayout sits in slot 0. The private constructor maps slots to
 * fields, and the dirty-flag methods keep one flag that i() sets and d() clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ItemBinding extends ItemBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362073, 1);
        sViewsWithIds.put(2131362074, 2);
        sViewsWithIds.put(2131362163, 3);
        sViewsWithIds.put(2131362114, 4);
        sViewsWithIds.put(2131362378, 5);
        sViewsWithIds.put(2131362165, 6);
    }

    public ItemBinding(View root) {
        this(root, ViewDataBinding.k(root, 7, null, sViewsWithIds));
    }

    private ItemBinding(View root, Object[] bindings) {
        // Slot to field: 1 icon, 2 title, 4 subtitle, 6 action button, 5 value text; slot 3 is
        // cast to a plain View but not passed on.
        super(null, root
            , (ImageView) bindings[1], (TextView) bindings[2]
            , (TextView) bindings[4], (Button) bindings[6]
            , (TextView) bindings[5]);
        View dividerView = (View) bindings[3];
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
