package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding3 extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final TextView subtitleText;
    public final TextView titleText;
    
    static {
        sNoIdsFlag = 0;
    }
    
    /**
     * Unlike its siblings, the view comes first and the binding component last, so callers must
     * keep this order.
     */
    public TwoTextBinding3(final View view, final TextView titleText, final TextView subtitleText, final Object o) {
        super(view, 0, o);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
