/*
 * Concrete binding for that layout with no bound variables. The private constructor casts slots 1
 * to 6 of the bindings array into the six view fields, clears the root's tag, then calls p(view)
 * and i(). d() only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerControlsBindingImpl extends PlayerControlsBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131362927, 1);
        viewIdMap.put(2131362803, 2);
        viewIdMap.put(2131362484, 3);
        viewIdMap.put(2131362075, 4);
        viewIdMap.put(2131362777, 5);
        viewIdMap.put(2131362019, 6);
    }

    public PlayerControlsBindingImpl(View view) {
        this(view, k(view, 7, null, viewIdMap));
    }

    private PlayerControlsBindingImpl(View view, Object[] bindings) {
        // Slots map as title 6, divider 4, status 3, overlay 5, surface 2 and button 1. Each cast
        // must match the view type in that slot, or construction throws ClassCastException.
        super(null, view, ((TextView) bindings[6]), ((View) bindings[4]), ((TextView) bindings[3]), ((View) bindings[5]), ((SurfaceView) bindings[2]), ((Button) bindings[1]));
        ((ConstraintLayout) bindings[0]).setTag(null);
        p(view);
        i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        n();
    }

    @Override
    public final boolean m(int paramInt1, int paramInt2, Object paramObject) {
        return false;
    }
}
