package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import java.text.DateFormat;

import app.R;
import app.model.RoomBooking;
import app.ui.listeners.BookingArgs;
import app.ui.listeners.RoomBookingBinding;
import app.util.BindingAdapters;

/**
 * Binding of view_booking_details: the view model's booking (its title, room, times in the
 * booking's zone and attendees) in the details text, and the edit hint that the screen fills and
 * makes clickable. A property change of the view model binds the details again.
 */
public class BookingDetailsBinding extends ViewDataBinding {
    public final TextView detailsText;
    public final TextView editHintText;
    public BookingArgs handler;
    private RoomBookingBinding viewModel;
    private long mDirtyFlags = -1L;

    public BookingDetailsBinding(View root) {
        super(root, 1, null);
        detailsText = root.findViewById(R.id.booking_details_text);
        editHintText = root.findViewById(R.id.edit_hint_text);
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
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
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
            mDirtyFlags = 0L;
        }
        RoomBookingBinding model = viewModel;
        if (model == null) {
            return;
        }
        RoomBooking booking = model.getRoomBooking();
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(model.getContext());
        timeFormat.setTimeZone(model.getTimeZone());
        String text = booking.getMeetingTitle() + "\n" + booking.getRoomName() + "\n"
                + timeFormat.format(booking.getTimeFromUtc()) + " - " + timeFormat.format(booking.getTimeToUtc()) + "\n"
                + model.getContext().getResources().getQuantityString(R.plurals.attendees_count, booking.getNumAttending(), booking.getNumAttending());
        BindingAdapters.setText(detailsText, text);
    }
}
