package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.R;

/**
 * Holds a label and its root layout, with no observable fields.
 */
public abstract class TextLayoutBinding extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final TextView messageText;
    public final ConstraintLayout rootLayout;
    
    static {
        sNoIdsFlag = 0;
    }
    
    /**
     * The label comes before the layout, and the impl forwards in this order.
     */
    public TextLayoutBinding(final Object o, final View view, final TextView messageText, final ConstraintLayout rootLayout) {
        super(view, 0, o);
        this.messageText = messageText;
        this.rootLayout = rootLayout;
    }

    public static TextLayoutBinding inflate(LayoutInflater inflater) {
        // The mapper builds view_progress as the start screen's ViewProgressBinding: its views are this binding's.
        com.ixrania.condeco.databinding.ViewProgressBinding progress = (com.ixrania.condeco.databinding.ViewProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_progress, null, false, null);
        return new ProgressViewBinding(null, progress.getRoot(), progress.progressMessage, progress.progressLayout);
    }
}
