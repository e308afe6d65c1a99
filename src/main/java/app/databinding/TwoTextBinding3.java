/*
 * Base binding for a dialog layout with a title and a subtitle TextView; inflate builds the layout
 * detached and wraps it in TwoTextBindingImpl.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class TwoTextBinding3 extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final TextView subtitleText;
    public final TextView titleText;
    
    static {
        sNoIdsFlag = 0;
    }
    
    /**
     * The root view comes first and the extra object last, which is the reverse of most of the
     * other bindings here.
     */
    public TwoTextBinding3(final View view, final TextView titleText, final TextView subtitleText, final Object o) {
        super(view, 0, o);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** The best-match dialog's two texts, bound by {@link TwoTextBindingImpl}. */
    public static TwoTextBinding3 inflate(final LayoutInflater inflater) {
        return new TwoTextBindingImpl(inflater.inflate(R.layout.fragment_room_best_match_dialog, null, false));
    }
}
