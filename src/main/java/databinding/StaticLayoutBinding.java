package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.LayoutOnlyBinding;

/**
 * Base for the layouts of which no caller reads a view: the root is the only slot and nothing is
 * bound, so a pass only clears the flags.
 */
public abstract class StaticLayoutBinding extends LayoutOnlyBinding {
    public long mDirtyFlags = -1L;

    protected StaticLayoutBinding(View root) {
        this(root, k(root, 1, null, null));
    }

    private StaticLayoutBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
