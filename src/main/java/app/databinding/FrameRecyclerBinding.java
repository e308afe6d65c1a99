package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views arrive as constructor arguments, so viewIds isn't consulted in this class and no root tag
 * is cleared.
 */
public final class FrameRecyclerBinding extends FrameListBinding {

    public static final SparseIntArray viewIds;
    /**
     * Starts at 0, and the constructor doesn't call i(), so g() reports clean until i() runs.
     */
    public long dirtyFlags;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362667, 1);
        viewIds.put(2131362015, 2);
    }

    public FrameRecyclerBinding(Object bindingComponent, View root,
                                FrameLayout spinnerLayout, RecyclerView list) {
        super(bindingComponent, root, spinnerLayout, list);
    }

    // Marks every binding dirty and requests a rebind.
    @Override
    public final void i() {
        synchronized(this) {
                // Plain assignment; any non-zero value makes g() return true.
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
