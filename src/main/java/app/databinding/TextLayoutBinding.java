/*
 * Base binding that exposes a message TextView and its root ConstraintLayout. Its inflate builds
 * the view_progress layout by hand and returns a ProgressViewBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class TextLayoutBinding extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final TextView messageText;
    public final ConstraintLayout rootLayout;
    
    static {
        sNoIdsFlag = 0;
    }
    
    public TextLayoutBinding(final Object o, final View view, final TextView messageText, final ConstraintLayout rootLayout) {
        super(view, 0, o);
        this.messageText = messageText;
        this.rootLayout = rootLayout;
    }

    /** view_progress bound as this module's impl (the condeco mapper binds the layout as its own progress view). */
    public static TextLayoutBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the view. The 3 passed
        // to k counts the root and the two ids in ProgressViewBinding.viewsWithIds, and slots 2
        // and 0 become the message text and the root.
        View root = inflater.inflate(R.layout.view_progress, null, false);
        Object[] views = ViewDataBinding.k(root, 3, null, ProgressViewBinding.viewsWithIds);
        return new ProgressViewBinding(null, root, (TextView) views[2], (ConstraintLayout) views[0]);
    }
}
