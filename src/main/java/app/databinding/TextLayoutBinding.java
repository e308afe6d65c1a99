package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a label and its root layout, with no observable fields.
 */
public abstract class TextLayoutBinding extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final TextView label;
    public final ConstraintLayout rootLayout;
    
    static {
        sNoIdsFlag = 0;
    }
    
    /**
     * The label comes before the layout, and the impl forwards in this order.
     */
    public TextLayoutBinding(final Object o, final View view, final TextView label, final ConstraintLayout rootLayout) {
        super(view, 0, o);
        this.label = label;
        this.rootLayout = rootLayout;
    }
}
