/*
 * Binds a layout made of a single RecyclerView. It observes nothing, so its one dirty flag is set
 * by invalidateAll and cleared by executeBindings, each under the lock on this.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding extends RecyclerBindingBase {

    /**
     * Defaults to 0, so a binding made with the three-argument constructor reports no pending
     * bindings until invalidateAll runs.
     */
    public long mDirtyFlags;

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
        return false;
    }
    /**
     * Leaves the flag at 0 and requests no rebind; only the one-argument constructor does both.
     */
    public RecyclerBinding(Object _bindingComponent, View _root, RecyclerView recyclerView){
        super(_bindingComponent, _root, recyclerView);
    }

    /** Binds a layout whose root, slot 0, is the RecyclerView itself. */
    public RecyclerBinding(View root) {
        this(null, root, (RecyclerView) k(root, 1, null, null)[0]);
        // Set after super returns; invalidateAll below then narrows it to 1 and requests the first
        // rebind.
        mDirtyFlags = -1L;
        // The root is the RecyclerView, so this clears the root's own tag before setRootTag runs.
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
