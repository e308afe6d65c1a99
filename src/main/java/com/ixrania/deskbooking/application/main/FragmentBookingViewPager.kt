/*
 * Hosts a two-tab ViewPager2 whose pages are both FragmentBookingsList, with tab titles for the
 * current and next shift. Bookings are split on booking.userExtra. Those with it null go to page 0
 * together with the records, room bookings and attendance. Those with it set go to page 1, with
 * those other lists left empty. If updateChildArguments arrives before the view exists, the data
 * is parked in pendingData and used once by onCreateView. After that, only the page on screen gets
 * a rebuilt argument bundle. Child pages are found by the tag "f" plus the page position.
 */
package com.ixrania.deskbooking.application.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.b_2
import app.arguments.BookingArgs
import com.ixrania.condeco.R
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import app.databinding.TabPagerBinding2
import java.util.Date
import app.model.Booking
import app.model.Location2
import app.model.SampleData
import app.model.SelfCertificationStatusData
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.state.BookingInfo

class FragmentBookingViewPager : Fragment() {

    /**
     * Holds only the latest update received while there is no view; onCreateView reads it once and
     * then clears it.
     */
    var pendingData: BookingTempData? = null
    var binding: TabPagerBinding2? = null

    /**
     * Stops the pull-to-refresh spinner on the visible page only; with no view or no page created
     * yet it does nothing.
     */
    fun stopCurrentRefresh(show: Boolean) {
        binding?.let {
            // The found fragment is cast without a check, so any other fragment type under this
            // tag would throw ClassCastException.
            val currentFragment = childFragmentManager.findFragmentByTag("f" + it.pager.currentItem)
            if (currentFragment != null) {
                (currentFragment as FragmentBookingsList).viewBinding?.let { viewBinding ->
                    viewBinding.refreshLayout.setRefreshing(false)
                }
            }
        }
    }

    /**
     * selectedDate and isNextWeek are used only when the view exists. The pending path does not
     * store them, and onCreateView uses the current time and true in their place.
     */
    fun updateChildArguments(
        norteVexRecords: Collection<*>,
        bookingInfo: Collection<BookingInfo>,
        roomBookings: Collection<*>,
        attendance: Collection<*>,
        groupSettingsWithRestrictions: SystemSettings,
        booking: Booking?,
        selfCertificationStatus: SelfCertificationStatusData,
        apiVersion: String,
        selectedDate: Date,
        isNextWeek: Boolean,
        defaultLocation: Location,
        defaultRoomLocation: Location2,
        teamDateSelected: String,
        teamMembers: List<*>,
    ) {
        // Check if the binding is null and store the data temporarily if so
        if (binding == null) {
            // Replaces any earlier pending data, so only the last call made before the view exists
            // takes effect.
            pendingData = BookingTempData(
                norteVexRecords,
                bookingInfo,
                roomBookings,
                attendance,
                groupSettingsWithRestrictions,
                selfCertificationStatus,
                booking,
                apiVersion,
                defaultLocation,
                defaultRoomLocation,
                teamDateSelected,
                teamMembers
            )
            return
        } else {
            // If binding is not null, proceed with updating arguments
            with(binding!!) {
                // Turns off swiping between pages; nothing in this class turns it back on.
                pager.setUserInputEnabled(false)
                // The safe cast means that any other adapter type makes the whole update a silent
                // no-op.
                val adapter = pager.getAdapter() as? BookingsPagerAdapter
                if (adapter != null) {
                    val fragmentTag = "f" + pager.getCurrentItem()
                    // If the current page's fragment has not been created yet, neither it nor the
                    // adapter's stored arguments are updated.
                    val fragment = childFragmentManager.findFragmentByTag(fragmentTag)
                    if (fragment != null) {
                        val currentItem = pager.getCurrentItem()

                        // Each bundle is also written into the adapter's own list at the page
                        // index, so the stored arguments match what the live fragment received.
                        val arguments = adapter.fragmentArguments
                        // Only the visible page is rebuilt; for example, with page 1 on screen,
                        // page 0 keeps its previous arguments until it is the current item during
                        // a later call.
                        when (currentItem) {
                            DEFAULT_PAGE -> { // Handle the DEFAULT_PAGE case
                                val bundle = BookingArgs.buildCalendarArgs(
                                    norteVexRecords,
                                    bookingInfo.filter { t -> t.booking.userExtra == null },
                                    roomBookings,
                                    attendance,
                                    groupSettingsWithRestrictions,
                                    selfCertificationStatus,
                                    booking,
                                    apiVersion,
                                    selectedDate,
                                    isNextWeek,
                                    defaultLocation,
                                    defaultRoomLocation,
                                    teamDateSelected,
                                    teamMembers
                                )
                                fragment.setArguments(bundle)
                                // The size guard skips the write when the adapter list has not
                                // been filled to that index yet.
                                if (arguments.size > 0) {
                                    arguments.set(0, bundle)
                                }
                            }
                            // Page 1 mirrors the next-shift setup in onCreateView: only bookings
                            // with userExtra set, and empty records, room bookings and attendance.
                            1 -> {
                                val bundle = BookingArgs.buildCalendarArgs(
                                    emptyList<Any?>(),
                                    bookingInfo
                                        .filter { t -> t.booking.userExtra != null },
                                    emptyList<Any?>(),
                                    emptyList<Any?>(),
                                    groupSettingsWithRestrictions,
                                    selfCertificationStatus,
                                    booking,
                                    apiVersion,
                                    selectedDate,
                                    isNextWeek,
                                    defaultLocation,
                                    defaultRoomLocation,
                                    teamDateSelected,
                                    teamMembers
                                )
                                fragment.setArguments(bundle)
                                if (arguments.size > 1) {
                                    arguments.set(1, bundle)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
            // With no pending update, the pages start from empty lists and SampleData
            // placeholders; the other fields take their defaults.
            val data = pendingData ?: BookingTempData(
                emptyList<Any?>(),
                emptyList<BookingInfo>(),
                emptyList<Any?>(),
                emptyList<Any?>(),
                SampleData.emptySystemSettings,
                SampleData.emptySelfCertification,
                teamMembers = emptyList<Any?>()
            )
            // Cleared at once, so a later view recreation does not replay stale data.
            pendingData = null

            // Inflating sets binding, so from here on updateChildArguments updates the pages
            // directly.
            binding = TabPagerBinding2.inflate(inflater)
            with(binding!!) {
                val adapter = BookingsPagerAdapter(this@FragmentBookingViewPager)
                pager.setAdapter(adapter)
                // Both pages start at the current time with isNextWeek set to true, whatever an
                // earlier update carried.
                val currentTime = Date()
                val fragmentCalArgCurrent = BookingArgs.buildCalendarArgs(
                    data.norteVexRecords,
                    data.bookingInfo.filter { t -> t.booking.userExtra == null },
                    data.roomBookings,
                    data.attendance,
                    data.groupSettingsWithRestrictions,
                    data.selfCertificationStatus,
                    data.visibleBooking,
                    data.apiVersion,
                    currentTime,
                    true,
                    data.defaultLocation,
                    data.defaultRoomLocation,
                    "",
                    data.teamMembers
                )

                val currentShift = getString(R.string.label_current_shift)
                // The order of these adds fixes the positions: 0 is the current shift and 1 the
                // next shift, which DEFAULT_PAGE and the literal 1 in updateChildArguments depend
                // on.
                adapter.fragmentClasses.add(FragmentBookingsList::class.java)
                adapter.fragmentArguments.add(fragmentCalArgCurrent)
                adapter.titles.add(currentShift)

                val fragmentCalArgNext = BookingArgs.buildCalendarArgs(
                    emptyList<Any?>(),
                    data.bookingInfo.filter { t -> t.booking.userExtra != null },
                    emptyList<Any?>(),
                    emptyList<Any?>(),
                    data.groupSettingsWithRestrictions,
                    data.selfCertificationStatus,
                    data.visibleBooking,
                    data.apiVersion,
                    Date(),
                    true,
                    data.defaultLocation,
                    data.defaultRoomLocation,
                    "",
                    data.teamMembers
                )

                val nextShift = getString(R.string.label_next_shift)
                adapter.fragmentClasses.add(FragmentBookingsList::class.java)
                adapter.fragmentArguments.add(fragmentCalArgNext)
                adapter.titles.add(nextShift)

                // Attached after all three adapter lists are filled, so each tab position finds
                // its title.
                TabLayoutMediator(tabs, pager) { tab, position -> tab.text = adapter.titles[position] }
                    .attach()
                pager.registerOnPageChangeCallback(b_2(this@FragmentBookingViewPager, 2))
                return root
            }

    }


    override fun onDestroyView() {
        // With binding null, later updates go back to the pending path until a new view is
        // created.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Position of the current-shift page.
         */
        private const val DEFAULT_PAGE = 0
    }
}
