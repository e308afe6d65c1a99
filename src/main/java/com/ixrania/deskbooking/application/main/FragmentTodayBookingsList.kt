/*
 * Shows today's primary booking: it fills the detail card (desk, floor and location text, check-in
 * window, action buttons, self-certification and attendance note) and puts a marker for the booked
 * desk on a zoomable floor-plan image. showBookings is the entry point. When no view binding
 * exists yet, it stores its arguments in pendingArgs, and onCreateView replays them, or empty
 * SampleData defaults, once the binding is inflated. The floor-plan image is either read from a
 * URI found in uriCache through loadFloorImage, or downloaded from the plan path through
 * TeamMemberRepository, with results delivered on the main scheduler to consumer classes that
 * receive this fragment and the binding. The companion helpers turn source coordinates stored in
 * view tags into view coordinates, so that markers and the loader can follow zoom and pan, and all
 * subscriptions share one DisposableBag that onDestroyView disposes.
 */
package com.ixrania.deskbooking.application.main

import io.reactivex.rxjava3.core.Single
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.common.AsyncUtils
import app.ui.state.BookingInfo
import compat.ColorResources
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.UserInfo
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.condeco.remote.okhttp3.formatDayMonthYear
import com.ixrania.deskbooking.R
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.microsoft.intune.mam.client.widget.MAMTextView
import consumers.FloorPlanDownloadConsumer
import rx.DisposableHolder
import compat.DrawableLoader as DrawableResources
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import links.LinkClickHandler
import schedulers.MainScheduler
import app.model.Booking
import app.model.ResourceCoordinates
import app.model.RoomBooking
import app.model.SampleData
import app.model.SelfCertificationStatusData
import app.model.UserOfficeRecords
import app.model.location
import com.ixrania.condeco.domain.isEnabled
import androidx.core.widget.TextViewCompat
import extensions.buildEnabledSpannableStringBuilder
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import repository.TeamMemberRepository
import rx.DisposableBag
import schedulers.IoScheduler
import app.search.UriCallable
import app.databinding.DetailBinding2
import app.databinding.formatTimeAndTransform
import app.support.CommonUtils
import utils.FragmentUtils

class FragmentTodayBookingsList : Fragment() {
    /**
     * Null before onCreateView and after onDestroyView. showBookings checks it to choose between
     * drawing now and deferring into pendingArgs.
     */
    var binding: DetailBinding2? = null
    /**
     * Arguments of a showBookings call made while binding was null. Each such call overwrites it,
     * so only the latest is kept, and onCreateView consumes and clears it.
     */
    var pendingArgs: TodayBookingTempData? = null
    /**
     * Parent of both holders below, disposed as a whole in onDestroyView.
     */
    val disposables = DisposableBag()
    /**
     * Holds the floor-plan download observer. showBookings clears it with replace(null) before
     * choosing where the image comes from.
     */
    val bookingDisposable = DisposableHolder(disposables)
    /**
     * Image URIs keyed by location id followed directly by floor id, e.g. location 12 and floor 5
     * give "125". It is cleared only in onDestroy, so it outlives a recreated view.
     */
    val uriCache = mutableMapOf<String, Uri>()
    /**
     * URI last handed to loadFloorImage. When the cached URI equals it, showBookings only redraws
     * markers on the image already shown instead of loading it again.
     */
    var lastImageUri: Uri = Uri.EMPTY
    /**
     * Holds the observer started by loadFloorImage.
     */
    val imageDisposable = DisposableHolder(disposables)

    companion object {
        // Zero used as the drawable bounds origin, as the unplaced value of a desk coordinate and
        // as the default bookingCount.
        const val UNSET = 0

        // Zooms the floor plan to its maximum scale, centred on the coordinate's source point,
        // with an animation that touch cannot interrupt. The safe calls skip the animation when
        // animateScaleAndCenter returns no builder.
        @JvmStatic
        fun animateToPoint(
            binding: DetailBinding2,
            coordinates: ResourceCoordinates
        ) {
            binding.photo
                .animateScaleAndCenter(
                    binding.photo.maxScale,
                    PointF(coordinates.xPos.toFloat(), coordinates.yPos.toFloat())
                )
                ?.withEasing(1)
                ?.withInterruptible(false)
                ?.start()
        }

        // Removes every marker view and hides the loader, the marker layer and the image. Callers
        // then either show the fallback view or start a load that makes these views visible again.
        @JvmStatic
        fun resetMarkers(
            binding: DetailBinding2
            ) {
            binding.container
                .removeAllViews()
            binding.loader.setVisibility(View.GONE)
            binding.container.setVisibility(View.INVISIBLE)
            binding.photo.setVisibility(View.INVISIBLE)
        }

        // Places the loader over the desk only when the image is ready, because sourceToViewCoord
        // needs the current scale and offset. The coordinates are stored in the R.id.setting_id
        // tag so that repositionLoader can move the loader later. Example: view point (100, 200)
        // and a 30×30 loader give x = 100 + 10 − 15 = 95 and y = 200 + 10 − 15 = 195.
        @JvmStatic
        fun showLoaderAt(
            binding: DetailBinding2,
            coordinates: ResourceCoordinates
        ) {
            if (binding.photo.isReady) {
                val px = coordinates.xPos
                val py = coordinates.yPos
                val vPoint = binding.photo.sourceToViewCoord(px.toFloat(), py.toFloat())
                vPoint?.let { vp ->
                    with(binding.loader) {
                        val vis = visibility
                        // show() is called only when the loader is hidden, so a visible loader is
                        // just moved.
                        if (vis != View.VISIBLE) {
                            show()
                        }
                        x = vp.x + (measuredWidth / 3) - (measuredWidth shr 1)
                        y = vp.y + (measuredWidth / 3) - (measuredHeight shr 1)
                        setTag(R.id.setting_id, coordinates)
                    }
                }
            }
        }

        // Swaps the map area for the status view and hides the loader and its text.
        @JvmStatic
        fun showFallbackView(
            binding: DetailBinding2
        ) {
            binding.loader.setVisibility(View.GONE)
            binding.status.setVisibility(View.VISIBLE)
            binding.loaderText.setVisibility(View.GONE)
        }

        // Moves the loader with the same offsets as showLoaderAt, using the coordinates that
        // showLoaderAt tagged. It does nothing when the tag is missing, when the tag is not a
        // ResourceCoordinates, or when the image is not ready.
        @JvmStatic
        fun repositionLoader(
            binding: DetailBinding2
        ) {
            if (binding.photo.isReady) {
                val vw: View = binding.loader
                val tag = vw.getTag(R.id.setting_id) as? ResourceCoordinates
                val px = tag?.xPos
                val py = tag?.yPos

                if (px != null && py != null) {
                    val vPoint = binding.photo.sourceToViewCoord(px.toFloat(), py.toFloat())
                    vPoint?.let { vp ->
                        vw.x = vp.x + (vw.measuredWidth / 3) - (vw.measuredWidth shr 1)
                        vw.y = vp.y + (vw.measuredWidth / 3) - (vw.measuredHeight shr 1)
                    }
                }
            }
        }

        // Re-centres each child of group that carries a ResourceCoordinates tag on its source
        // point; untagged children stay where they are. Example: a 24 px marker whose point maps
        // to (50, 80) is moved to (38, 68).
        @JvmStatic
        fun repositionBookingViews(
            fragment: FragmentTodayBookingsList,
            sv: SubsamplingScaleImageView,
            group: FrameLayout
        ) {
            if (sv.isReady) {
                val count = group.childCount
                for (i in 0..count) {
                    val vw = group.getChildAt(i)
                    if (vw != null) {
                        val tag = vw.getTag(R.id.setting_id) as? ResourceCoordinates
                        if (tag != null) {
                            sv.sourceToViewCoord(tag.xPos.toFloat(), tag.yPos.toFloat())
                                ?.let { point ->
                                    vw.x = point.x - (vw.measuredWidth shr 1)
                                    vw.y = point.y - (vw.measuredHeight shr 1)
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the marker layer, then adds at most one marker, for the booking's own desk. No marker
     * is added when bookings is empty, the image is not ready, the drawable does not load, or the
     * desk has no placed coordinate. bookings itself is only handed to the click listener.
     */
    fun addBookingMarkers(
        binding: DetailBinding2,
        booking: BookingInfo,
        bookings: Collection<BookingInfo>
    ) {
        with(binding) {
            container.removeAllViews()
            if (bookings.isNotEmpty() && photo.isReady) {
                val ctx = root.context
                // Marker side in pixels; the dimension is truncated to an Int.
                val b = ctx.resources.getDimension(R.dimen.large_padding)
                    .toInt()
                val drawable = FragmentUtils.loadDrawable(ctx, R.drawable.view_map_marker)
                drawable?.let {
                    // Bounds from (0, 0) to (b, b), so the drawable fills the square marker.
                    d -> d.setBounds(UNSET, UNSET, b, b)
                    val clickHandler = app.ui.listeners.BookingClickListener(7, bookings, this@FragmentTodayBookingsList, this@with)
                    val coordinates = booking.floorPlan.coordinates
                    // Only coordinates placed on the map, keyed by resource id
                    val crd = if (coordinates.isEmpty()) {
                        emptyMap()
                    } else {
                        // A coordinate with x or y equal to 0 counts as unplaced. When ids repeat,
                        // associateBy keeps the last entry.
                        coordinates.filter { it.xPos != 0 && it.yPos != 0 }
                            .associateBy { it.id }
                    }
                    // deskId is widened to Long to match the coordinate ids used as keys.
                    val crds = crd[booking.booking.deskId.toLong()]
                    crds?.let { f ->
                        val markerView =
                            MAMTextView(ctx).apply {
                                layoutParams = FrameLayout.LayoutParams(b, b)
                                TextViewCompat.setTextAppearance(
                                    this,
                                    Int.MIN_VALUE
                                )
                                background = d
                                gravity = Gravity.CENTER
                                // The tag lets repositionBookingViews re-centre this marker after
                                // zoom or pan.
                                setTag(R.id.setting_id, f)
                                setOnClickListener(clickHandler)
                                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                                container.addView(this)
                                loader.setIndicatorColor(ColorResources.getColor(ctx.getResources(), R.color.skyBlue, null))
                            }

                        // The marker's top-left corner is the view point minus half the side. With
                        // b = 24 and point (50, 80), the marker lands at (38, 68).
                        photo.sourceToViewCoord(f.xPos.toFloat(), f.yPos.toFloat())
                            ?.let { point ->
                                markerView.x = point.x - (b shr 1)
                                markerView.y = point.y - (b shr 1)
                            }
                    }
                }
            }
        }
    }

    /**
     * Draws the card and the map for the first booking whose location is enabled; if binding is
     * null, all arguments go into pendingArgs instead. bookingsByGroups wraps every one of today's
     * bookings at an enabled location in a BookingInfo, for the self-certification listener.
     */
    fun showBookings(
        roomBookings: Collection<RoomBooking>,
        bookingInfoList: Collection<BookingInfo>,
        active: Booking?,
        userInfo: UserInfo,
        rtoFeatureSupported: Boolean,
        isSelfCertification: Boolean,
        selfCertificationStatusData: SelfCertificationStatusData,
        isUIInProgress: Boolean,
        isAiBookingScreen: Int,
        userOfficeRecords: UserOfficeRecords,
        allTodayBookings: Collection<Booking>,
        mLocation: Location,
        isMandateSetInOfficeSupported: Boolean,
        systemSettings: SystemSettings,
        isSeeWhoIsInFeature: Boolean,
        userEmail: String,
        aIBookingEnabledForUser: Boolean
    ) {
        binding
            ?.apply {
                val bookingsByGroups = allTodayBookings.filter { it.floor.location.isEnabled }
                    .map { BookingInfo(booking = it) }

                // The map section below picks the same entry. When no entry has an enabled
                // location, neither the card nor the map is updated.
                val primary = bookingInfoList.firstOrNull { it.booking.floor.location.isEnabled }
                val ctx = root.context

                primary?.also { bi ->
                    with(detailActionButton) {
                        // The result is a View visibility constant and is assigned directly.
                        val requiredToSelect = AsyncUtils.getAttendanceVisibility(
                            userOfficeRecords.attendanceType,
                            systemSettings.deskBookingAllowed,
                            isSeeWhoIsInFeature,
                            rtoFeatureSupported,
                            mLocation
                        )
                        this.visibility = requiredToSelect
                        setOnClickListener(TodayBookingsButtonListener(this@FragmentTodayBookingsList, 0))
                    }
                    // Self certification
                    val certificationStatus = selfCertificationStatusData.status
                    // detailGroup is shown only for Certified status at a location with
                    // self-certification on. secondaryButton, below, needs NotCertified, so at
                    // most one of the two is visible.
                    val cert = certificationStatus == SelfCertificationStatus.Certified
                    if (cert && mLocation.enableSelfCertification) {
                        detailGroup.visibility = View.VISIBLE
                    }else{
                        detailGroup.visibility = View.GONE
                    }
                    secondaryButton.visibility = if(mLocation.enableSelfCertification && certificationStatus == SelfCertificationStatus.NotCertified) View.VISIBLE else View.GONE
                    // The button is marked selected when either the flag is set or the status is
                    // Certified.
                    secondaryButton.isSelected = isSelfCertification || cert
                    val certificationDate = selfCertificationStatusData.selfCertificationDate.formatDayMonthYear(TimeZone.getDefault())
                    detailFootnote.text = certificationDate
                    detailCaption.contentDescription = getString(R.string.self_caption)
                    secondaryButton.setOnClickListener(app.ui.listeners.BookingClickListener(6, this@FragmentTodayBookingsList, bi, bookingsByGroups))
                    // While work is in progress, the button shows the wait text and cannot be
                    // clicked until a later render passes false.
                    if (isUIInProgress) {
                        secondaryButton.text = getString(R.string.pleaseWait)
                        subtitle.visibility = View.VISIBLE
                        secondaryButton.isClickable = false
                    } else {
                        secondaryButton.text = getString(R.string.submit)
                        subtitle.visibility = View.GONE
                        secondaryButton.isClickable = true
                    }

                    // The map icon and the check-in actionButton use the same listener class, told
                    // apart by the last argument.
                    val mapViewListener = BookingClickListener(bi, this@FragmentTodayBookingsList, 0)
                    with(icon) {
                        setOnClickListener(mapViewListener)
                    }



                    // Get the active current booking
                    val activeBooking = bi.booking
                    val groupKey = activeBooking.floor.location.assetURL
                    // The asset link is shown only for a non-blank assetURL. The handler gets that
                    // URL together with the user email.
                    image.visibility = if (groupKey.isNotBlank()) View.VISIBLE else View.GONE

                    image.setOnClickListener(
                        LinkClickHandler(
                            3,
                            groupKey,
                            userEmail,
                            this@FragmentTodayBookingsList,
                            bi
                        )
                    )

                    val checkInListener = BookingClickListener(bi, this@FragmentTodayBookingsList, 1)

                    with(actionButton) {
                        setOnClickListener(checkInListener)
                    }
                    // Desk name
                    price.text = activeBooking.deskName

                    // Get floor from active booking
                    val floorEntity = activeBooking.floor

                    // The hint is the group name, or the booking's floorName when the group name
                    // is empty.
                    val hint = floorEntity.group.name.ifEmpty {
                        activeBooking.floorName
                    }

                    // An empty floor name falls back to the formatted floor number.
                    val floorDisplayName = floorEntity.name.ifEmpty {
                        getString(R.string.floor_location_format,  floorEntity.floorNum)
                    }

                    // Builds "floor, location[, country]". A location name longer than 40
                    // characters is cut to its first 40 plus "...", so a 45-character name becomes
                    // 43 characters. When the floor's location name is empty, the booking's
                    // locationName gets the same rule, and ", " is appended even if that name is
                    // also empty.
                    val spannableStringBuilder = SpannableStringBuilder()
                    spannableStringBuilder.append(floorDisplayName)
                    if (floorEntity.location.name.isNotEmpty()) {
                        val locationName = floorEntity.location.name

                        spannableStringBuilder.append(", " + if(locationName.length > 40) locationName.subSequence(0,40).toString()+"..." else locationName)
                    } else {
                        spannableStringBuilder.append(", " +if(activeBooking.locationName.length > 40) activeBooking.locationName.subSequence(0,40).toString() +"..." else activeBooking.locationName)
                    }

                    if (floorEntity.location.country.name.isNotEmpty()) {
                        spannableStringBuilder.append(", " +floorEntity.location.country.name)
                    }

                    this.detailHint.text = hint
                    date.text = spannableStringBuilder
                    val deskType = activeBooking.deskWSType
                    val bookingStatus = activeBooking.status
                    val groupSettings = bi.groupSettings
                    // True for every non-Fixed desk, and for a Fixed desk only when it has a
                    // non-zero bookingId.
                    val isBookable = activeBooking.bookingId != 0 || deskType != DeskWSType.Fixed
                    // The check-in window is shown only for a bookable desk in a group that
                    // requires check-in, and only for status ordinals 1 and 3.
                    title.visibility = if (isBookable && groupSettings.isCheckInRequired) {
                        when (bookingStatus.ordinal) {
                            1, 3 -> View.VISIBLE
                            else -> View.GONE
                        }
                    } else {
                        View.GONE
                    }
                    // The counter is shown only when a bookable booking is ReadyToRelease.
                    counter.visibility = if (isBookable) {
                        when (bookingStatus) {
                            BookingStatus.ReadyToRelease -> View.VISIBLE
                            else -> View.GONE
                        }
                    } else {
                        View.GONE
                    }
                    icon.contentDescription =
                        getString(R.string.map_view_desc, hint, activeBooking.deskName)
                    icon.visibility =
                        if (bookingStatus == BookingStatus.ReadyToRelease) View.GONE else View.VISIBLE
                    // Clears any attendance icon left by an earlier render; the attendance branch
                    // may set one again.
                    note.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

                    // The settings ordinal is mapped by position onto BookingPeriod.entries, and
                    // an ordinal past the end falls back to HalfDay.
                    val periodOrdinal = systemSettings.bookingPeriod.ordinal
                    val periods = BookingPeriod.entries
                    val period = if (periodOrdinal >= periods.size) BookingPeriod.HalfDay else periods[periodOrdinal]
                    // Check-in window of the booked half or whole day
                    val timeRange = if (groupSettings.isCheckInRequired && deskType != DeskWSType.Fixed) {
                        val morningStart = groupSettings.checkInStartTimeAM
                        // The ordinals follow the declaration order of the booking type enum. 0 and 1
                        // show the morning range and 2 shows the afternoon range. Any other
                        // ordinal except 3 throws, so adding a slot needs a branch here.
                        when (activeBooking.type.ordinal) {
                            0, 1 -> {
                                // Each range ends at its start plus the period in minutes, e.g.
                                // 08:00 plus 90 gives 09:30. Both times are formatted and
                                // lowercased before going into the string. The range stays empty
                                // when check-in is not required or the desk is Fixed.
                                val morningEnd = morningStart.plusMinutes(groupSettings.checkInPeriodAM.toLong())
                                getString(
                                    2131951798,
                                    CommonUtils.toLowerLocale("getDefault(...)", formatTimeAndTransform(morningStart, morningStart, "format(...)", " ", ""), "toLowerCase(...)"),
                                    CommonUtils.toLowerLocale("getDefault(...)", formatTimeAndTransform(morningEnd, morningEnd, "format(...)", " ", ""), "toLowerCase(...)")
                                )
                            }
                            2 -> {
                                val afternoonStart = groupSettings.checkInStartTimePM
                                val afternoonEnd = afternoonStart.plusMinutes(groupSettings.checkInPeriodPM.toLong())
                                getString(
                                    2131951798,
                                    CommonUtils.toLowerLocale("getDefault(...)", formatTimeAndTransform(afternoonStart, afternoonStart, "format(...)", " ", ""), "toLowerCase(...)"),
                                    CommonUtils.toLowerLocale("getDefault(...)", formatTimeAndTransform(afternoonEnd, afternoonEnd, "format(...)", " ", ""), "toLowerCase(...)")
                                )
                            }
                            3 -> {
                                val afternoonStart = groupSettings.checkInStartTimePM
                                // For type 3, the afternoon range is shown only when the hour of the
                                // current device-zone time is at least 12 and the period is
                                // HalfDay. Otherwise the morning range is shown.
                                if (ZonedDateTime.now(ZoneId.of(TimeZone.getDefault().id)).hour >= 12
                                    && period == BookingPeriod.HalfDay) {
                                    val afternoonEnd = afternoonStart.plusMinutes(groupSettings.checkInPeriodPM.toLong())
                                    getString(
                                        2131951798,
                                        CommonUtils.toLowerLocale("getDefault(...)", formatTimeAndTransform(afternoonStart, afternoonStart, "format(...)", " ", ""), "toLowerCase(...)"),
                                        CommonUtils.toLowerLocale("getDefault(...)", formatTimeAndTransform(afternoonEnd, afternoonEnd, "format(...)", " ", ""), "toLowerCase(...)")
                                    )
                                } else {
                                    val morningEnd = morningStart.plusMinutes(groupSettings.checkInPeriodAM.toLong())
                                    getString(
                                        2131951798,
                                        CommonUtils.toLowerLocale("getDefault(...)", formatTimeAndTransform(morningStart, morningStart, "format(...)", " ", ""), "toLowerCase(...)"),
                                        CommonUtils.toLowerLocale("getDefault(...)", formatTimeAndTransform(morningEnd, morningEnd, "format(...)", " ", ""), "toLowerCase(...)")
                                    )
                                }
                            }
                            else -> throw NoWhenBranchMatchedException()
                        }
                    } else {
                        ""
                    }
                    title.text = timeRange

                    val actionText: CharSequence = when (bookingStatus) {
                        BookingStatus.ReadyToCheckIn -> {
                            // The three leading spaces leave room for the icon. The span over
                            // index 0..1 replaces the first space with the drawable. Without QR scan
                            // support, the plain string is used instead.
                            val withIcon = SpannableStringBuilder("   " + getString(2131951794))
                            // When the icon drawable cannot be built, no span is set and the three
                            // spaces stay as plain text.
                            val iconSize = resources.getDimension(2131166169)
                            val checkInIcon = com.bumptech.glide.d_2.k(ctx, 2131230982, iconSize)
                            if (checkInIcon != null) {
                                withIcon.setSpan(ImageSpan(checkInIcon), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                            }
                            if (activeBooking.isQRScanSupported) withIcon else getString(2131951794)
                        }
                        else -> getString(2131951795)
                    }
                    actionButton.text = actionText
                    // The greeting is set at once; its accessibility properties are set only after
                    // the delay below.
                    greeting.text = getString(R.string.choose_show, userInfo.userFirstName)
                    // Move accessibility focus to the greeting
                    if (FragmentUtils.isAccessibilityEnabled(ctx)) {
                        // Waits 2 s, then gives the greeting a description, makes it focusable and
                        // requests focus. lifecycleScope belongs to the fragment, so the coroutine
                        // is cancelled when the fragment is destroyed.
                        lifecycleScope.launch {
                            delay(2000)
                            greeting.contentDescription =
                                getString(R.string.choose_show, userInfo.userFirstName)
                            greeting.isFocusable = true
                            greeting.isFocusableInTouchMode = true
                            greeting.requestFocus()
                        }
                    }
                    // Attendance (RTO) title
                    if (rtoFeatureSupported) {
                        // Each branch yields the note text, the value passed to
                        // buildEnabledSpannableStringBuilder, and a drawable id for the leading
                        // image span. Branches with id 0 set a compound drawable instead and their
                        // text has no leading spaces. The other branches start with two spaces for
                        // the span.
                        val (displayText, switcherValue, resId) = when (userOfficeRecords.attendanceType.ordinal) {
                            0 -> if (!isMandateSetInOfficeSupported) {
                                note.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.getDrawable(ctx, 2131231064), null, null, null)
                                Triple(getString(2131952824, getString(2131952119)), getString(2131952119), 0)
                            } else {
                                val officeName = userOfficeRecords.locationName
                                // Names over 40 characters are ellipsized the same way in both the
                                // text and the value. A blank name falls back to the generic
                                // office string.
                                if (officeName.length > 40) {
                                    Triple(
                                        "  " + getString(2131952816, FragmentUtils.ellipsize(40, officeName)),
                                        FragmentUtils.ellipsize(40, officeName),
                                        2131231064
                                    )
                                } else {
                                    val titleText = if (officeName.isBlank()) {
                                        "  " + getString(2131952824, getString(2131952119))
                                    } else {
                                        "  " + getString(2131952816, officeName)
                                    }
                                    Triple(titleText, officeName.ifBlank { getString(2131952119) }, 2131231064)
                                }
                            }
                            1, 4 -> {
                                note.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.getDrawable(ctx, 2131231143), null, null, null)
                                Triple(getString(2131952824, getString(2131952806)), getString(2131952806), 0)
                            }
                            2, 3 -> Triple(
                                "  " + getString(2131952824, getString(2131952440)),
                                getString(2131952440),
                                2131231065
                            )
                            else -> Triple("", "", 0)
                        }
                        val iconSize = ctx.resources.getDimension(R.dimen.eight_padding)
                        val iconLeft = note.buildEnabledSpannableStringBuilder(
                            displayText,
                            switcherValue,
                            ctx
                        )
                        // ALIGN_CENTER exists only from API 29, so older devices align the icon to
                        // the baseline.
                        val alignment = if (Build.VERSION.SDK_INT >= 29) DynamicDrawableSpan.ALIGN_CENTER else DynamicDrawableSpan.ALIGN_BASELINE
                        val attendanceIcon = com.bumptech.glide.d_2.k(ctx, resId, iconSize)
                        if (attendanceIcon != null) {
                            // The span covers index 0 to 1, which replaces the first leading
                            // space.
                            iconLeft.setSpan(ImageSpan(attendanceIcon, alignment), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                        note.text = iconLeft
                        FragmentUtils.setClickLabel(note, getString(R.string.edit_article))
                        note.setOnClickListener(TodayBookingsButtonListener(this@FragmentTodayBookingsList, 1))
                        note.visibility = View.VISIBLE
                    }else{
                        note.visibility = View.VISIBLE
                        // Without the attendance feature, the note counts room bookings that have
                        // not ended, plus isAiBookingScreen. Three rooms with one ended and
                        // isAiBookingScreen 1 give 3.
                        val totalVisibleBookings = roomBookings.count { !it.isEnded }
                        note.text = getString(R.string.booking_ressources_count, totalVisibleBookings + isAiBookingScreen)
                    }

                    // When self-certification is still needed, the action button is hidden
                    // whatever the status. Otherwise it shows for status ordinal 1 only on a
                    // bookable desk, and for ordinal 2 always.
                    val showCta = mLocation.enableSelfCertification && certificationStatus == SelfCertificationStatus.NotCertified
                    val okShowCta = !showCta && (when (bookingStatus.ordinal) {
                        1 -> isBookable
                        2 -> true
                        else -> false
                    })

                    actionButton.visibility = when (okShowCta) {
                        false -> View.GONE
                        else -> View.VISIBLE
                    }
                }

                // Leaves the apply block, so the map is not touched when there are no bookings.
                if (bookingInfoList.isEmpty()) {
                    return@apply
                }

                bookingInfoList.firstOrNull { it.booking.floor.location.isEnabled }?.let { info ->
                    val plan = info.floorPlan
                    val b1 = info.booking
                    // A desk with no coordinate entry gets the fallback view and no marker.
                    val deskCoordinates = plan.coordinates.firstOrNull { it.id == b1.deskId.toLong() }
                    if (deskCoordinates == null) {
                        resetMarkers(this)
                        showFallbackView(this)
                        return@let
                    }
                    // Drops the held download observer before a new image source is chosen.
                    bookingDisposable.replace(null)

                    // Floor map exists
                    if (plan == SampleData.emptyArea
                        || deskCoordinates.xPos == UNSET
                        || deskCoordinates.yPos == UNSET) {
                        resetMarkers(this)
                        showFallbackView(this)
                    } else {
                        loaderText.visibility = View.GONE
                        status.visibility = View.GONE
                        val markers = bookingInfoList.toList()
                        // The same location-then-floor key that uriCache uses.
                        val keyName = "${b1.floor.location.id}${b1.floor.id}"
                        val imageUri = uriCache[keyName] ?: Uri.EMPTY
                        if (imageUri != Uri.EMPTY) {
                            // The image for this floor is already shown, so markers are redrawn,
                            // the loader is repositioned, and the view zooms to the desk without
                            // another load.
                            if (lastImageUri == imageUri) {
                                loaderText.visibility = View.GONE
                                loaderText.visibility = View.GONE
                                status.visibility = View.GONE
                                photo.visibility = View.VISIBLE
                                container.visibility = View.VISIBLE
                                addBookingMarkers(this, info, markers)
                                repositionLoader(this)

                                plan.coordinates.firstOrNull {
                                    it.id == info.booking.deskId.toLong()
                                }.let { c ->
                                    c?.let {
                                        showLoaderAt(this, c)
                                        animateToPoint(this, c)
                                    } ?: run {
                                        resetMarkers(this)
                                        showFallbackView(this)
                                    }
                                }
                            } else {
                                // A different cached image is loaded, and lastImageUri is updated
                                // so that the next render with the same URI takes the redraw
                                // branch above.
                                loadFloorImage(this, imageUri, info, markers)
                                lastImageUri = imageUri
                            }
                        } else if (plan.path.isNotBlank()) {
                            // No cached URI but a plan path: the loading view and its text are
                            // shown, old markers and the image are hidden, and the path is
                            // downloaded. The consumer gets this fragment, the booking, the
                            // binding and the markers; errors go to TodayBookingsErrorHandler.
                            mapLoadingView.visibility = View.VISIBLE
                            loaderText.text = root.context.getString(R.string.map_load)
                            loaderText.visibility = View.VISIBLE
                            resetMarkers(this)
                            val context = root.context
                            val floorPlanSource = TeamMemberRepository
                                .loadFloorPlan(context, plan.path)
                                .subscribeOn(IoScheduler.instance)
                            // Download results are delivered on MainScheduler.get(), while the
                            // source is subscribed on the IO scheduler.
                            val single = floorPlanSource.observeOn(MainScheduler.get())
                            val observer = ConsumerSingleObserver(
                                FloorPlanDownloadConsumer(
                                    13,
                                    this@FragmentTodayBookingsList,
                                    info,
                                    this,
                                    markers
                                ), TodayBookingsErrorHandler(
                                    this@FragmentTodayBookingsList,
                                    this,
                                    0
                                )
                            )
                            single.subscribe(observer)
                            // Kept so that the next showBookings or onDestroyView can clear it.
                            bookingDisposable.replace(observer)
                        } else {
                            // With neither a cached URI nor a plan path, only the fallback view is
                            // shown.
                            resetMarkers(this)
                            showFallbackView(this)
                        }
                    }
                }
            }
            ?: run {
                // No view yet: everything is stored for onCreateView to replay.
                pendingArgs = TodayBookingTempData(
                    roomBookings,
                    bookingInfoList,
                    active,
                    userInfo,
                    rtoFeatureSupported,
                    isSelfCertification,
                    selfCertificationStatusData,
                    isUIInProgress,
                    isAiBookingScreen,
                    userOfficeRecords,
                    allTodayBookings,
                    mLocation,
                    isMandateSetInOfficeSupported,
                    systemSettings,
                    isSeeWhoIsInFeature,
                    userEmail,
                    aIBookingEnabledForUser
                )
            }
    }

    /**
     * Takes pendingArgs, or empty defaults, and clears it so that it is replayed only once. It
     * then inflates the layout, enables pinch, quick-scale, pan and centre-focused double-tap
     * zoom, installs ScaledImageStateListener with the binding, and renders.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val deferredUiArgs = pendingArgs ?: TodayBookingTempData(
            roomBookings = emptyList<RoomBooking>(),
            bookingInfo = emptyList<BookingInfo>(),
            visibleBooking = null,
            userInfo = SampleData.emptyUserInfo,
            rtoFeatureSupported = false,
            showDialog = false,
            selfCertificationStatusData = SampleData.emptySelfCertification,
            showProgress = false,
            bookingCount = UNSET,
            userRecords = SampleData.emptyAttendanceRecord,
            allTodayBookings = emptyList<Booking>(),
            location = SampleData.emptyLocation,
            isMandateSetInOfficeSupported = false,
            systemSettings = SampleData.emptySystemSettings,
            supportsSeeWhoIsIn = false,
            userEmail = "",
            aIBookingEnabledForUser = false
        )

        pendingArgs = null

        val viewBinding = androidx.databinding.l_2.h(
            inflater, R.layout.fragment_today_view, null, false, null
        ) as DetailBinding2

        viewBinding.photo.setZoomEnabled(true)
        viewBinding.photo.setQuickScaleEnabled(true)
        viewBinding.photo.setPanEnabled(true)
        viewBinding.photo.setDoubleTapZoomStyle(
            SubsamplingScaleImageView.ZOOM_FOCUS_CENTER
        )
        viewBinding.photo.setOnStateChangedListener(
            ScaledImageStateListener(this, viewBinding)
        )

        // Must be set before showBookings, otherwise that call would see no binding and store its
        // arguments in pendingArgs again.
        binding = viewBinding

        showBookings(
            roomBookings = deferredUiArgs.roomBookings as Collection<RoomBooking>,
            bookingInfoList = deferredUiArgs.bookingInfo as Collection<BookingInfo>,
            active = deferredUiArgs.visibleBooking,
            userInfo = deferredUiArgs.userInfo,
            rtoFeatureSupported = deferredUiArgs.rtoFeatureSupported,
            isSelfCertification = deferredUiArgs.showDialog,
            selfCertificationStatusData = deferredUiArgs.selfCertificationStatusData,
            isUIInProgress = deferredUiArgs.showProgress,
            isAiBookingScreen = deferredUiArgs.bookingCount,
            userOfficeRecords = deferredUiArgs.userRecords,
            allTodayBookings = deferredUiArgs.allTodayBookings as Collection<Booking>,
            mLocation = deferredUiArgs.location,
            isMandateSetInOfficeSupported = deferredUiArgs.isMandateSetInOfficeSupported,
            systemSettings = deferredUiArgs.systemSettings,
            isSeeWhoIsInFeature = deferredUiArgs.supportsSeeWhoIsIn,
            userEmail = deferredUiArgs.userEmail,
            aIBookingEnabledForUser = deferredUiArgs.aIBookingEnabledForUser
        )

        return viewBinding.root
    }

    override fun onDestroy() {
        // Cleared only when the fragment itself is destroyed, so cached URIs stay available across
        // view recreation.
        uriCache.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Disposes every subscription of both holders before the binding they update is dropped.
        disposables.dispose()
        binding = null
        // The new view starts with an empty image, so the next render must load the image rather
        // than only redraw markers.
        lastImageUri = Uri.EMPTY
        bookingDisposable.replace(null)
        super.onDestroyView()
    }

    /**
     * Does nothing for Uri.EMPTY. Otherwise UriCallable is run when the subscription starts on the
     * IO scheduler, the result is delayed and then delivered on the main scheduler to
     * TodayFloorPlanImageConsumer with the binding, booking and markers. Errors go to
     * TodayBookingsErrorHandler, and the observer is kept in imageDisposable.
     */
    fun loadFloorImage(
        binding: DetailBinding2,
        uri: Uri,
        bookingInfo: BookingInfo,
        bookings: List<BookingInfo>
    ) {
        if (uri == Uri.EMPTY) {
            return
        }
        // The delay is 200 ms. toMillis on MILLISECONDS returns the value
        // unchanged.
        val delayedSource = Single.fromCallable(UriCallable(uri, 3))
            .delay(TimeUnit.MILLISECONDS.toMillis(200), TimeUnit.MILLISECONDS)
            .subscribeOn(IoScheduler.instance)
        val single = delayedSource.observeOn(MainScheduler.get())
        val observer = ConsumerSingleObserver(
            TodayFloorPlanImageConsumer(binding, this, bookingInfo, bookings),
            TodayBookingsErrorHandler(this, binding, 1)
        )
        single.subscribe(observer)
        imageDisposable.replace(observer)
    }
}
