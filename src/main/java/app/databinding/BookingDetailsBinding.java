/*
 * Turns a RoomBookingBinding view model into text and button states on view_booking_details, and
 * wires the buttons to the handler's fragment. Setting the view model or the handler resets the
 * dirty flag and requests a rebind, and a property change of the observed model marks the binding
 * dirty. executeBindings then clears the flag and rebuilds every view from the current model in
 * one pass. The flag is guarded by the object's lock wherever it is read or written.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.text.DateFormat;

import app.R;
import app.booking2.BookingRules;
import app.model.RoomBooking;
import app.ui.listeners.BookingActionClickListener;
import app.ui.listeners.BookingArgs;
import app.ui.listeners.BookingClickListener;
import app.ui.listeners.RoomBookingBinding;
import app.util.BindingAdapters;

/**
 * Binding of view_booking_details: the view model's booking (its title, room, times in the
 * booking's zone and attendees) in the details text, and the edit hint that the screen fills and
 * makes clickable, the room's web page link (the handler's booking and e-mail, BookingClickListener
 * 1), the room's details (BookingActionClickListener 4) and the booking's actions: start or extend,
 * end or cancel (the handler's fragment acts on them, BookingActionClickListener 2 and 3), each
 * shown while the booking allows it. A
 * property change of the view model binds the details again.
 */
public class BookingDetailsBinding extends ViewDataBinding {
    public final TextView detailsText;
    public final TextView editHintText;
    public final TextView webLinkText;
    public final TextView roomInfoText;
    public final Button startExtendButton;
    public final Button endCancelButton;
    private BookingArgs handler;
    private RoomBookingBinding viewModel;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows the value to 1. After that, only bit 1 is used.
     */
    private long mDirtyFlags = -1L;

    public BookingDetailsBinding(View root) {
        super(root, 1, null);
        detailsText = root.findViewById(R.id.booking_details_text);
        editHintText = root.findViewById(R.id.edit_hint_text);
        webLinkText = root.findViewById(R.id.web_link_text);
        roomInfoText = root.findViewById(R.id.room_info_text);
        startExtendButton = root.findViewById(R.id.start_extend_button);
        endCancelButton = root.findViewById(R.id.end_cancel_button);
        setRootTag(root);
        invalidateAll();
    }

    public static BookingDetailsBinding inflate(LayoutInflater inflater) {
        return new BookingDetailsBinding(inflater.inflate(R.layout.view_booking_details, null, false));
    }

    public RoomBookingBinding getViewModel() {
        return viewModel;
    }

    public void setViewModel(RoomBookingBinding viewModel) {
        // Registering the model at local field 0 before it is assigned ties onFieldChange to this
        // model, so its later property changes mark the binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        invalidateAll();
    }

    public BookingArgs getHandler() {
        return handler;
    }

    public void setHandler(BookingArgs handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Every field id is treated the same way: any change of the watched model dirties the
            // whole binding, and returning true reports that the change mattered.
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a change that arrives during this
            // pass sets it again and leads to another pass instead of being lost.
            mDirtyFlags = 0L;
        }
        RoomBookingBinding model = viewModel;
        if (model == null) {
            return;
        }
        RoomBooking booking = model.getRoomBooking();
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(model.getContext());
        timeFormat.setTimeZone(model.getTimeZone());
        // The text has four lines: the title, the room, the start and end times formatted in the
        // model's time zone, and the attendee count. The count goes through the plural resource;
        // for example, 3 attendees picks the quantity form for 3 and passes 3 as the format
        // argument.
        String text = booking.getMeetingTitle() + "\n" + booking.getRoomName() + "\n"
                + timeFormat.format(booking.getTimeFromUtc()) + " - " + timeFormat.format(booking.getTimeToUtc()) + "\n"
                + model.getContext().getResources().getQuantityString(R.plurals.attendees_count, booking.getNumAttending(), booking.getNumAttending());
        BindingAdapters.setText(detailsText, text);
        BookingRules rules = BookingRules.INSTANCE;
        boolean canStart = rules.isGuestBooking(booking, model.getBookingFeatures());
        boolean canEnd = rules.isAwaitingCheckIn(booking, model.getBookingFeatures());
        // The same button starts or extends a booking. It is shown for a guest booking (labelled
        // start) or a checked-out one (labelled extend) and hidden otherwise; if both rules hold,
        // the start label wins.
        startExtendButton.setVisibility(canStart || rules.isCheckedOut(booking, model.getBookingFeatures()) ? View.VISIBLE : View.GONE);
        startExtendButton.setText(canStart ? R.string.booking_action_start : R.string.booking_action_extend);
        // The end/cancel button works the same way: it is shown when the booking awaits check-in
        // (labelled end) or is active (labelled cancel), and hidden otherwise.
        endCancelButton.setVisibility(canEnd || rules.isActiveBooking(booking, model.getBookingFeatures()) ? View.VISIBLE : View.GONE);
        endCancelButton.setText(canEnd ? R.string.booking_action_end : R.string.cancel);
        // The listeners are rebuilt on every pass from the current handler. With no handler, any
        // listeners set earlier stay attached.
        if (handler != null) {
            startExtendButton.setOnClickListener(new BookingActionClickListener(handler.fragment, 2));
            endCancelButton.setOnClickListener(new BookingActionClickListener(handler.fragment, 3));
            webLinkText.setOnClickListener(new BookingClickListener(handler.fragment, handler.slot, handler.token));
            roomInfoText.setOnClickListener(new BookingActionClickListener(handler.fragment, 4));
        }
    }
}
