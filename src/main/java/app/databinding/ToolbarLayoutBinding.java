/*
 * Binds a ConstraintLayout screen with four keyed views (an app bar, a toolbar, a frame and a
 * button) to BaseOverlayBinding. No field is observed, so m() always returns false and d() only
 * clears the flag that i() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarLayoutBinding extends BaseOverlayBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361881, 1);
        sViewsWithIds.put(2131362910, 2);
        sViewsWithIds.put(2131362080, 3);
        sViewsWithIds.put(2131361924, 4);
    }

    public ToolbarLayoutBinding(View view) {
        // Five slots: the root at 0 plus the four keys.
        this(view, androidx.databinding.l_2.k(view, 5, null, sViewsWithIds));
    }

    private ToolbarLayoutBinding(View view, Object[] bindings) {
        // Slots are reordered for the superclass after a literal 0 argument: slot 1 is the app
        // bar, 4 the button, 3 the frame and 2 the toolbar.
        super(null, view, 0, (AppBarLayout) bindings[1], (Button) bindings[4], (FrameLayout) bindings[3], (Toolbar) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(view);
        i();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void d() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
