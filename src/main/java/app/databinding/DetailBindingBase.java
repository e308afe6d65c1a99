/*
 * Declares the fifteen views of a booking detail layout as final fields, each set once by the
 * constructor. It adds two mutable fields, for a DeskState and a BookingCellModel, that start
 * null. The constructor passes 1 to ViewDataBinding, while the bases here whose subclasses observe
 * nothing pass 0.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.booking.model.BookingCellModel;
import app.booking.model.DeskState;

public abstract class DetailBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final View divider;
    public final Button closeButton;
    public final Button saveButton;
    public final Button cancelButton;
    public final ImageView icon;
    public final TextView title;
    public final Button actionButton;
    public final TextView subtitle;
    public final TextView timeText;
    public final TextView dateText;
    public final TextView startText;
    public final TextView endText;
    public final TextView labelText;
    public final TextView hintText;
    public final Button helpButton;
    /**
     * Not final and null until assigned; this class neither reads it nor registers it for change
     * events.
     */
    public DeskState mMStateHolder;
    /**
     * Also starts null and is left for subclasses or callers to set; nothing in this class reads
     * it.
     */
    public BookingCellModel mViewModel;

    public DetailBindingBase(Object _bindingComponent, View _root, View divider,
            Button closeButton, Button saveButton, Button cancelButton, ImageView icon,
            TextView title, Button actionButton, TextView subtitle, TextView timeText,
            TextView dateText, TextView startText, TextView endText, TextView labelText,
            TextView hintText, Button helpButton) {
        super(_root, 1, _bindingComponent);
        this.divider = divider;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.icon = icon;
        this.title = title;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.timeText = timeText;
        this.dateText = dateText;
        this.startText = startText;
        this.endText = endText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.helpButton = helpButton;
    }
}
