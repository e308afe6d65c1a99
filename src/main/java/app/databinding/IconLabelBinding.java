/*
 * Concrete binding for the icon-and-label layout. It takes the image view from slot 2 and the text
 * view from slot 1 of a three-slot array and hands them to IconTextBinding. It observes no
 * variables, so its flags go from all bits set to 0x1 in the constructor and to zero after the
 * first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconLabelBinding extends IconTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362871, 1);
        sViewsWithIds.put(2131362786, 2);
    }

    public IconLabelBinding(View root) {
        this(root, androidx.databinding.l_2.k(root, 3, null, sViewsWithIds));
    }

    private IconLabelBinding(View root, Object[] bindings) {
        // The base constructor takes the icon first, so slot 2 is passed before slot 1 here.
        super(null, root
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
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
