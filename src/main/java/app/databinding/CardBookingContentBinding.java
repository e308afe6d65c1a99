/*
 * Holds a booking card's views and the two objects its binding reads, the BookingCellModel and the
 * DeskState. Both setters store their argument and call markDirty. Only the model is registered
 * for change events, so a change inside the DeskState reaches the views only when setListener is
 * called again. inflate builds the binding from cell_list_booking.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.R;
import app.booking.model.BookingCellModel;
import app.booking.model.DeskState;

/**
 * Base of a booking card (cell_list_booking): its views, the card's model and the holder that takes
 * its clicks. Setting either one marks every view for the next binding pass.
 */
public abstract class CardBookingContentBinding extends ViewDataBinding {
    public final View overlayView;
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
     * These are protected so subclasses can read them; both stay null until their setters run.
     */
    protected BookingCellModel viewModel;
    protected DeskState stateHolder;

    public CardBookingContentBinding(Object bindingComponent, View root, View overlayView, Button closeButton,
            Button saveButton, Button cancelButton, ImageView icon, TextView title, Button actionButton,
            TextView subtitle, TextView timeText, TextView dateText, TextView startText, TextView endText,
            TextView labelText, TextView hintText, Button helpButton) {
        // The views are stored exactly as passed. Several of them share a type, so the order of
        // the arguments decides which view each field refers to.
        super(root, 1, bindingComponent);
        this.overlayView = overlayView;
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

    /** The model is watched as local field 0, so its property changes reach onFieldChange. */
    public void setModel(BookingCellModel model) {
        updateRegistration(0, model);
        this.viewModel = model;
        markDirty();
    }

    /**
     * No registration happens here, unlike setModel, so the binding is not notified of later
     * changes to the listener's own state.
     */
    public void setListener(DeskState listener) {
        this.stateHolder = listener;
        markDirty();
    }

    public static CardBookingContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast requires the layout's generated binding to be a subclass of this type; any
        // other binding class fails the cast at runtime.
        return (CardBookingContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_list_booking, root, attachToRoot, null);
    }
}
