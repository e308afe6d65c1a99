package app.databinding;

import android.view.View;

import databinding.StaticLayoutBinding;

/** Binding of view_booking_details, of which no caller reads a view. */
public final class BookingDetailBinding extends StaticLayoutBinding {
    public BookingDetailBinding(View root) {
        super(root);
    }
}
