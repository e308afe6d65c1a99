/*
 * Receives a confirm button and a SwipeRefreshLayout that are already found and forwards them to
 * RefreshBindingBase. The dirty-flag methods keep one flag: i() sets 0x1, g() reports whether it
 * is nonzero, d() clears it and m() never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshBinding extends RefreshBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362308, 1);
        sViewsWithIds.put(2131362885, 2);
        sViewsWithIds.put(2131361994, 3);
    }

    public RefreshBinding(Object bindingComponent, View root
        , Button confirmButton, SwipeRefreshLayout refreshLayout
        ) {
        super(bindingComponent, root, confirmButton, refreshLayout);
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

    /**
     * It starts at 0 because there is no initializer and the constructor does not call i(), so g()
     * is false until then.
     */
    public long mDirtyFlags;
}
