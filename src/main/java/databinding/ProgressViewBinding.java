package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrania.condeco.databinding.ViewProgressBinding;

/**
 * view_progress: the spinner (slot 1) and the message (slot 2) are found by their binding tags, so
 * no view is mapped by id. Nothing is bound, so a pass only clears the flags.
 */
public final class ProgressViewBinding extends ViewProgressBinding {
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags;

    public ProgressViewBinding(Object component, View root, TextView progressMessage, ConstraintLayout progressLayout) {
        super(component, root, progressMessage, progressLayout);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
