package app.search

import app.databinding.ListScreenBinding
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking

/** Pairs the create-booking form's binding with its fragment, for the form's click listeners. */
class BookingUiState(
    @JvmField val binding: ListScreenBinding,
    @JvmField val fragment: FragmentCreateBooking,
)
