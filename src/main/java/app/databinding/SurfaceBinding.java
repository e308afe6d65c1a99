/*
 * Binds a ConstraintLayout screen built around a SurfaceView, passing an icon, two buttons, a
 * title and the surface to SurfaceBindingBase. It observes nothing: invalidateAll sets one dirty
 * flag under the lock on this and requests a rebind. executeBindings clears the flag, and
 * hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public final class SurfaceBinding extends SurfaceBindingBase {

    /**
     * Eight ids map to slots 1 to 8 of the nine-slot array mapBindings returns; slot 0 is the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131361913, 1);
        sViewsWithIds.put(2131362911, 2);
        sViewsWithIds.put(2131362803, 3);
        sViewsWithIds.put(2131362075, 4);
        sViewsWithIds.put(2131362777, 5);
        sViewsWithIds.put(2131362484, 6);
        sViewsWithIds.put(2131361979, 7);
        sViewsWithIds.put(2131362010, 8);
    }

    public SurfaceBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 9, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed to the base constructor.
    private SurfaceBinding(View root, Object[] bindings) {
        // Slot 1 is the icon, 7 the MaterialButton, 8 the cancel button, 6 the title and 3 the
        // SurfaceView.
        super(null, root, (ImageView) bindings[1],
                (MaterialButton) bindings[7],
                (Button) bindings[8],
                (TextView) bindings[6],
                (SurfaceView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.setRootTag(root);
        // Runs after the fields are set, so the first rebind finds them assigned.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Nothing is registered, so no change ever asks for a rebind.
        return false;
    }
}
