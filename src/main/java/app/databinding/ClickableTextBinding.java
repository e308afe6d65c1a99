/*
 * Holds a label and an underline view and exposes public fields for an option model and a click
 * listener. The constructor stores only the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.booking.model.OptionCellModel;

public abstract class ClickableTextBinding extends androidx.databinding.l_2 {

    public OptionCellModel mClickHandler;
    public View.OnClickListener mClickListener;
    public final TextView label;
    public final View underline;

    public ClickableTextBinding(Object bindingComponent, View root
        , TextView label
        , View underline
    ) {
        super(root, 1, bindingComponent);
        this.label = label;
        this.underline = underline;
    }
}
