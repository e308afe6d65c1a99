/*
 * Renders today's work-from-home card: a greeting header, booking counts, self-certification
 * state, an attendance-status line and action buttons. Callers push data through bindRecords. If
 * the view does not exist yet, the arguments are kept in pendingViewState and onCreateView replays
 * them, binding an empty placeholder state when nothing was pushed. bindRecords picks between two
 * layouts by rtoFeatureSupported and hands count text, and some icon and visibility choices, to
 * buildCountText. onDestroyView drops both the binding and any pending state, and with TalkBack
 * on, onViewCreated moves focus to the header after a delay.
 */
package com.ixrania.deskbooking.application.main

import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.common.AsyncUtils
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo
import com.ixrania.condeco.remote.okhttp3.formatDayMonthYear
import com.ixrania.deskbooking.R
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.databinding.FooterActionBinding
import extensions.buildEnabledSpannableStringBuilder
import utils.FragmentUtils.isTalkBackEnabled
import utils.FragmentUtils.truncate as truncateText
import app.arguments.DispatchingClickListener
import app.model.Defaults
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.model.SystemSettings2
import app.model.UserOfficeRecords
import utils.FragmentUtils
import app.colleague.ScheduleClickListener

import java.util.TimeZone

import kotlinx.coroutines.delay

import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate

/**
 * A fragment that displays the user's WFH bookings and office status for today.
 */
class FragmentWFHBookings : Fragment() {

    // View state kept until the binding exists
    private var pendingViewState: NoBookingTempData? = null

    /**
     * Non-null only between onCreateView and onDestroyView; bindRecords treats null as the signal
     * to store the data and defer.
     */
    private var binding: FooterActionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val layoutInflater = LayoutInflater.from(context)

        val binding = FooterActionBinding.inflate(layoutInflater)
        // Placeholder used when bindRecords has not run before the view exists; it shows zero
        // counts and the non-RTO layout.
        val emptyViewState = NoBookingTempData(
            userOfficeRecords = SampleData.emptyAttendanceRecord,
            userInfo = SampleData.emptyUserInfo,
            rtoFeatureSupported = false,
            roomSystemSettings = Defaults.defaultFilter,
            deskSystemSettings = SampleData.emptySystemSettings,
            roomBookingsCount = 0,
            bookingCount = 0,
            selfCertificationStatusData = SampleData.emptySelfCertification,
            mLocation = SampleData.emptyLocation,
            isMandateBookingStatusInOffice = true,
            supportsSeeWhoIsIn = false
        )
        val viewStateToUse = pendingViewState ?: emptyViewState
        // Must be assigned before bindRecords below, otherwise that call would find no binding and
        // only store the state again.
        this.binding = binding
        bindRecords(
            viewStateToUse.userOfficeRecords,
            viewStateToUse.userInfo,
            viewStateToUse.rtoFeatureSupported,
            viewStateToUse.roomSystemSettings,
            viewStateToUse.deskSystemSettings,
            viewStateToUse.roomBookingsCount,
            viewStateToUse.bookingCount,
            viewStateToUse.selfCertificationStatusData,
            viewStateToUse.mLocation,
            viewStateToUse.isMandateBookingStatusInOffice,
            viewStateToUse.supportsSeeWhoIsIn
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // The focus request runs in the fragment's lifecycleScope after 2000 ms; binding?. turns
        // it into a no-op if the view was destroyed in the meantime.
        if (isTalkBackEnabled(context)) {
            // Move accessibility focus to the header once the screen has settled
            lifecycleScope.launch(
                block = {
                    delay(2000)
                    binding?.run {
                        labelFour.run {
                            // Making labelFour focusable, including in touch mode, lets
                            // requestFocus take effect while the device is in touch mode.
                            isFocusable = true
                            isFocusableInTouchMode = true
                            requestFocus()
                        }
                    }
                },
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Data bound before this point is not replayed on a later onCreateView; it must be pushed
        // again, or the placeholder is shown.
        pendingViewState = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Applies one full set of card data. Calls made while binding is null are stored whole, and
     * the latest one wins. Once bound, requireContext needs the fragment to be attached.
     */
    fun bindRecords(
        userOfficeRecords: UserOfficeRecords,
        userInfo: UserInfo,
        rtoFeatureSupported: Boolean,
        roomSystemSettings: SystemSettings2,
        deskSystemSettings: SystemSettings,
        roomBookingsCount: Int,
        bookingCount: Int,
        selfCertificationStatusData: SelfCertificationStatusData,
        mLocation: Location,
        isMandateBookingStatusInOffice: Boolean,
        supportsSeeWhoIsIn: Boolean
    ) {

        val binding = binding ?: run {
            pendingViewState = NoBookingTempData(
                userOfficeRecords = userOfficeRecords,
                userInfo = userInfo,
                rtoFeatureSupported = rtoFeatureSupported,
                roomSystemSettings = roomSystemSettings,
                deskSystemSettings = deskSystemSettings,
                roomBookingsCount = roomBookingsCount,
                bookingCount = bookingCount,
                selfCertificationStatusData = selfCertificationStatusData,
                mLocation = mLocation,
                isMandateBookingStatusInOffice = isMandateBookingStatusInOffice,
                supportsSeeWhoIsIn = supportsSeeWhoIsIn
            )
            return
        }

        val context = requireContext()

        // Header text is book_wfh_details formatted with the user's first name.
        val dateLabelText = getString(
            R.string.book_wfh_details,
            userInfo.userFirstName,
        )

        with(binding) {
            labelFour.text = dateLabelText

            // Booking is enabled on weekdays, or on any day when weekends are included
            val isEnabled = deskSystemSettings.includeWeekends ||
                    (LocalDate.now().dayOfWeek != DayOfWeek.SATURDAY &&
                            LocalDate.now().dayOfWeek != DayOfWeek.SUNDAY)

            // Kind 0 is wired to primaryButton here, and kind 1 to fabAction below.
            val onClick = WfhBookingsClickListener(this@FragmentWFHBookings, 0)
            primaryButton.setOnClickListener(onClick)
            labelThree.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
            // Clears a start drawable left from an earlier bind; only RTO ordinal 0 without
            // mandate and ordinals 1 and 4 set one again.
            labelThree.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            // self certification details
            val selfCertifyDetails =
                selfCertificationStatusData.status == SelfCertificationStatus.Certified && mLocation.enableSelfCertification
            // Shown only when the status is Certified and the location enables self-certification;
            // the RTO branch may hide it again.
            groupView.visibility = if (selfCertifyDetails) View.VISIBLE else View.GONE

            // Self certify click button
            val certyfyButonVisibility =
                if (!mLocation.enableSelfCertification) View.GONE else if (selfCertificationStatusData.status == SelfCertificationStatus.NotCertified) View.VISIBLE else View.GONE

            // Example: with enableSelfCertification true, NotCertified shows this button and hides
            // groupView, while Certified does the reverse; with it false, both are hidden.
            secondaryButton.visibility = certyfyButonVisibility
            val certyfyDate = selfCertificationStatusData.selfCertificationDate
            val certifyDateFormat =
                certyfyDate.formatDayMonthYear(TimeZone.getDefault())
            // Formatted in the device's default time zone, and set whether or not groupView is
            // visible.
            labelTwo.text = certifyDateFormat
            val certfyAccessibilityDescription =
                getString(R.string.book_wfw_self_certify_column_a11y)
            labelOne.contentDescription = certfyAccessibilityDescription
            // The dispatching listener gets kind 6, this fragment and the office records.
            secondaryButton.setOnClickListener(
                DispatchingClickListener(6, this@FragmentWFHBookings, userOfficeRecords)
            )

            // The visibility value comes from AsyncUtils, using attendance type, desk permission,
            // see-who-is-in support, RTO support and the location.
            val fabVisibility: Int =
                AsyncUtils.getAttendanceVisibility(
                    userOfficeRecords.attendanceType,
                    deskSystemSettings.deskBookingAllowed,
                    supportsSeeWhoIsIn,
                    rtoFeatureSupported,
                    mLocation
                )
            fabAction.visibility = fabVisibility

            fabAction.setOnClickListener(WfhBookingsClickListener(this@FragmentWFHBookings, 1))
            // Without RTO the count goes into labelThree and titleText is hidden; with RTO the
            // count goes into titleText and labelThree shows the attendance status.
            if (!rtoFeatureSupported) {
                // Non-RTO layout: no titleTextView is passed, so buildCountText leaves titleText
                // alone, and titleText is hidden here.
                labelThree.visibility = View.VISIBLE
                primaryButton.visibility = View.VISIBLE
                titleText.visibility = View.GONE
                val bookingText = buildCountText(
                    bookingCount,
                    roomBookingsCount,
                    deskSystemSettings,
                    roomSystemSettings,
                    iconView,
                    isRto = false
                )
                labelThree.text = bookingText
            } else {
                // The RTO layout has no primary button; counts go to titleText, whose visibility
                // buildCountText decides.
                primaryButton.visibility = View.GONE
                // Runs before the attendance switch because buildCountText sets iconView's image;
                // the switch then overrides that image for ordinals 0 to 4.
                val bookingText = buildCountText(
                    bookingCount,
                    roomBookingsCount,
                    deskSystemSettings,
                    roomSystemSettings,
                    iconView,
                    isRto = true,
                    titleTextView = titleText
                )
                titleText.text = bookingText
                // Status text, highlighted part and inline icon by attendance type
                val (labelValue, officeTypeName, iconId) = when (userOfficeRecords.attendanceType.ordinal) {
                    0 -> {
                        // Not mandated: hides self-certification again, shows a restriction
                        // drawable at labelThree's start and passes 0 as the inline icon.
                        if (!isMandateBookingStatusInOffice) {
                            groupView.visibility = View.GONE
                            secondaryButton.visibility = View.GONE
                            iconView.setImageResource(R.drawable.ic_home)
                            labelThree.setCompoundDrawablesWithIntrinsicBounds(
                                FragmentUtils.getDrawable(context, R.drawable.ic_policy_restriction), null, null, null
                            )
                            val labelText = getString(R.string.book_status_rto)

                            Triple(
                                getString(
                                    R.string.book_status_with_rto,
                                    labelText
                                ), labelText, 0
                            )
                        } else {
                            iconView.setImageResource(R.drawable.ic_home)
                            val locationName = userOfficeRecords.locationName
                            // Example: a 45-character location name goes through truncate with
                            // limit 40; names of 40 characters or fewer are used as they are.
                            val limitLocationName = if (locationName.length > 40) {
                                truncateText(40, locationName)
                            } else {
                                locationName
                            }
                            // Cases that carry an inline icon resource prefix two spaces; the
                            // image span below is set on offsets 0 to 1 of the built text.
                            Triple(
                                "  ${
                                    getString(
                                        R.string.book_status_in_office,
                                        limitLocationName
                                    )
                                }", limitLocationName, R.drawable.ic_policy_restriction
                            )
                        }
                    }
                    // Ordinals 1 and 4 share the non-working-day status with an error drawable at
                    // labelThree's start, and they hide self-certification.
                    1, 4 -> {
                        groupView.visibility = View.GONE
                        secondaryButton.visibility = View.GONE
                        iconView.setImageResource(R.drawable.ic_houses_icon)
                        labelThree.setCompoundDrawablesWithIntrinsicBounds(
                            FragmentUtils.getDrawable(context, R.drawable.ic_error_icon), null, null, null
                        )
                        val labelText = getString(R.string.book_status_non_working_day)
                        Triple(
                            getString(
                                R.string.book_status_with_rto,
                                labelText
                            ), labelText, 0
                        )
                    }
                    // Ordinals 2 and 3 show out-of-office with an inline icon and no start
                    // drawable, which the earlier reset keeps cleared.
                    2, 3 -> {
                        groupView.visibility = View.GONE
                        secondaryButton.visibility = View.GONE
                        iconView.setImageResource(R.drawable.ic_out_of_office)
                        val labelText = getString(R.string.book_status_out_of_off)
                        Triple(
                            "  ${
                                getString(
                                    R.string.book_status_with_rto,
                                    labelText
                                )
                            }", labelText, R.drawable.ic_out_of_office_inline
                        )
                    }
                    else -> {
                        // Other ordinals give empty text and 0, and leave icons as set earlier in
                        // this bind.
                        Triple("", "", 0)
                    }

                }
                // getDimension returns the size in pixels as a float.
                val iconSize = context.resources.getDimension(R.dimen.status_icon_size)
                // When isEnabled is false, the highlight part is passed as an empty string.
                val builder = labelThree.buildEnabledSpannableStringBuilder(
                    labelValue,
                    if (isEnabled) officeTypeName else "",
                    context
                )
                // The image span is added only when this call returns non-null.
                com.bumptech.glide.d_2.k(
                    context, iconId, iconSize
                )?.let { icon ->
                    //Do first character insert drawable
                    builder.setSpan(
                        ImageSpan(
                            icon,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // ALIGN_CENTER exists from API 29 (Q), and older devices fall back
                                // to baseline alignment; EXCLUSIVE_INCLUSIVE extends the span over
                                // text inserted at offset 1.
                                ImageSpan.ALIGN_CENTER
                            } else {
                                ImageSpan.ALIGN_BASELINE
                            }
                        ),
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }

                // isEnabled uses LocalDate.now() in the default zone. Example: on a Sunday with
                // includeWeekends false it is false, so labelThree is disabled, its highlight is
                // empty and the listener below receives false.
                labelThree.isEnabled = isEnabled
                labelThree.text = builder
                // The accessibility label comes from book_you_are_assigned_to_text.
                FragmentUtils.setAccessibilityLabel(labelThree,
                    getString(R.string.book_you_are_assigned_to_text)
                )

                // The schedule listener gets kind 1, this fragment and isEnabled.
                labelThree.setOnClickListener(
                    ScheduleClickListener(1, this@FragmentWFHBookings, isEnabled)
                )

            }
        }
    }

    /**
     * Chooses count text by which booking types are allowed, checked in order: both, rooms only,
     * desks only. Besides returning text, it sets imageView to ic_home in each allowed case, and
     * it shows a given titleTextView only for rooms only.
     */
    fun buildCountText(
        deskBookingsCount: Int,
        roomBookingsCount: Int,
        deskSystemSettings: SystemSettings,
        roomSystemSettings: SystemSettings2,
        imageView: ImageView,
        isRto: Boolean,
        titleTextView: TextView? = null,
    ): CharSequence {
        // When neither type is allowed, it returns empty text and touches neither imageView nor
        // titleTextView.
        return when {
            deskSystemSettings.deskBookingAllowed && roomSystemSettings.roomBookingAllowed -> {
                imageView.setImageResource(R.drawable.ic_home)
                titleTextView?.visibility = View.GONE
                // Example: 2 room and 1 desk booking format number_of_bookings_this_day with 3,
                // while 0 and 0 give the no-bookings text.
                if (roomBookingsCount < 1 && deskBookingsCount < 1) {
                    getString(R.string.no_bookings_for_this_day)
                } else {
                    getString(
                        R.string.number_of_bookings_this_day,
                        roomBookingsCount + deskBookingsCount
                    )
                }
            }
            roomSystemSettings.roomBookingAllowed -> {
                imageView.setImageResource(R.drawable.ic_home)
                titleTextView?.visibility = View.VISIBLE
                when {
                    // Rooms only with zero rooms: RTO callers get rto_no_wfh_text instead of the
                    // generic empty-day text.
                    roomBookingsCount < 1 -> if (isRto)
                        getString(R.string.rto_no_wfh_text)
                    else
                        getString(R.string.no_bookings_for_this_day)

                    else -> {
                        val label = getString(R.string.number_of_room_bookings, roomBookingsCount)
                        if (isRto) {
                            val spannable = SpannableStringBuilder(label)

                            val span = TextAppearanceSpan(
                                imageView.context,
                                R.style.WeeklyPlannerLabelNumberStyle
                            )

                            // Styles the first occurrence of the count's digits; for example,
                            // count 12 in a label starting "12 " styles offsets 0 to 2. If the
                            // label lacks those digits, no span is set.
                            val start = label.indexOf(roomBookingsCount.toString())
                            if (start >= 0) {
                                spannable.setSpan(
                                    span, start,
                                    start + roomBookingsCount.toString().length,
                                    0
                                )
                            }
                            spannable
                        } else {
                            label
                        }
                    }
                }
            }

            // Desks only: the room count is ignored.
            deskSystemSettings.deskBookingAllowed -> {
                imageView.setImageResource(R.drawable.ic_home)
                titleTextView?.visibility = View.GONE
                when {
                    deskBookingsCount < 1 -> getString(R.string.no_bookings_for_this_day)
                    else -> getString(
                        R.string.number_of_bookings_this_day,
                        deskBookingsCount
                    )
                }
            }

            else -> ""
        }
    }
}
