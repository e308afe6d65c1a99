package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public final class LinearListBinding2 extends LinearLayoutBinding {

    public static final SparseIntArray viewIds;
    /**
     * Starts at 0, and the constructor doesn't call i(), so g() stays false until something calls
     * i().
     */
    public long dirtyFlags;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        // Seven consecutive ids map to slots 1 through 7 in the same order.
        viewIds.put(2131362352, 1);
        viewIds.put(2131362353, 2);
        viewIds.put(2131362354, 3);
        viewIds.put(2131362355, 4);
        viewIds.put(2131362356, 5);
        viewIds.put(2131362357, 6);
        viewIds.put(2131362358, 7);
    }

    public LinearListBinding2(View root, LinearLayout contentLayout, Object bindingComponent) {
        super(root, contentLayout, bindingComponent);
    }

    // Marks every binding dirty and requests a rebind.
    @Override
    public final void i() {
        synchronized (this) {
                // Replaces whatever was pending; any non-zero value makes g() true.
                dirtyFlags = 0x1L;
        }
        n();
    }

    // Reports whether any binding is still dirty.
    @Override
    public final boolean g() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    public final void d() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // No observed fields to react to.
    @Override
    public final boolean m(int localFieldId, int status, Object object) {
        return false;
    }

}
