/*
 * Concrete binding with no variables. The private constructor takes the title, button and surface
 * from slots 5, 4 and 1 and casts slots 3 and 2 to TextView. It then clears the root's tag and
 * calls p(view) and i().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SurfaceScreenBindingImpl extends SurfaceScreenBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 keeps g() true until i() sets the flag to 1; d() brings it to 0.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131362803, 1);
        viewIdMap.put(2131362943, 2);
        viewIdMap.put(2131362200, 3);
        viewIdMap.put(2131362565, 4);
        viewIdMap.put(2131362019, 5);
    }

    public SurfaceScreenBindingImpl(View view) {
        // 6 is one more than slot 5, the highest slot the private constructor reads.
        this(view, k(view, 6, null, viewIdMap));
    }

    private SurfaceScreenBindingImpl(View view, Object[] bindings) {
        super(null, view, ((TextView) bindings[5]), ((Button) bindings[4]), ((SurfaceView) bindings[1]));
        TextView subtitle = ((TextView) bindings[3]);
        TextView captionText = ((TextView) bindings[2]);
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
