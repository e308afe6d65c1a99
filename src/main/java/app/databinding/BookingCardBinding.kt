/*
 * Binds a booking card's views to a BookingCellModel and a presenter, recomputing only what has
 * changed. onFieldChange turns each model property notification into one bit in dirtyFlags, and
 * markDirty sets the full-rebind bit 0x800000 before calling requestRebind. executeBindings takes
 * and clears the flags under the lock. It then derives texts, drawables, visibilities and click
 * listeners from the model and BookingRules, and writes each view only when that view's mask
 * overlaps the taken flags. Every mask includes 0x800000, so a full rebind refreshes every view.
 * The six click listeners are cached in fields and reused across passes.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import android.text.style.ImageSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.booking.model.BookingCellModel
import app.booking2.BookingRules
import themes.ThemedContext
import app.util.BindingAdapters
import java.util.Locale
import java.util.TimeZone

/**
 * Hands the superclass views taken from fixed slots of bindings; each cast throws
 * ClassCastException if a slot holds a different view type, so the slot contents must match these
 * types, with slot 0 being the root ConstraintLayout and slot 1 the rootContainer.
 */
class BookingCardBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : CardBookingContentBinding(
    null,
    view,
    bindings[16] as View,
    bindings[11] as Button,
    bindings[13] as Button,
    bindings[12] as Button,
    bindings[6] as ImageView,
    bindings[8] as TextView,
    bindings[15] as Button,
    bindings[9] as TextView,
    bindings[10] as TextView,
    bindings[7] as TextView,
    bindings[4] as TextView,
    bindings[2] as TextView,
    bindings[3] as TextView,
    bindings[5] as TextView,
    bindings[14] as Button,
) {
    /**
     * The private constructor reads slots 0 to 17 of the array returned here, so that array must
     * have at least 18 entries.
     */
    constructor(view: View) : this(view, androidx.databinding.l_2.k(view, 18, null, sViewsWithIds))

    /**
     * Cached between passes: executeBindings creates it on first need with action index 5 and
     * re-points it at the current presenter whenever the listener mask is dirty.
     */
    @JvmField
    var overrideClickListener: BookingActionClickListener? = null

    /**
     * Cancel listener with action index 0, cached and re-pointed the same way as
     * overrideClickListener.
     */
    @JvmField
    var cancelClickListener: BookingActionClickListener? = null

    /**
     * Confirm listener with action index 1, cached and re-pointed the same way.
     */
    @JvmField
    var confirmClickListener: BookingActionClickListener? = null

    /**
     * More listener with action index 2, cached and re-pointed the same way.
     */
    @JvmField
    var moreClickListener: BookingActionClickListener? = null

    /**
     * Share listener with action index 3, cached and re-pointed the same way.
     */
    @JvmField
    var shareClickListener: BookingActionClickListener? = null

    /**
     * Remove listener with action index 4, cached and re-pointed the same way.
     */
    @JvmField
    var removeClickListener: BookingActionClickListener? = null

    // Each bit marks one bound property as changed since the last binding pass.
    @JvmField
    var dirtyFlags: Long = -1L

    /**
     * Slot 1 of bindings; executeBindings attaches the override listener to it, so clicks anywhere
     * on this container run action 5.
     */
    @JvmField
    val rootContainer: View =
        bindings[1] as View

    /**
     * Clears the tag on every bound view, including the root in slot 0, then calls bindRoot and
     * finally markDirty, so the first pass starts with only 0x800000 set and writes every view.
     */
    init {
        bindings[17] as ImageView
        overlayView.tag = null
        closeButton.tag = null
        saveButton.tag = null
        cancelButton.tag = null
        icon.tag = null
        title.tag = null
        actionButton.tag = null
        subtitle.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        rootContainer.tag = null
        timeText.tag = null
        dateText.tag = null
        startText.tag = null
        endText.tag = null
        labelText.tag = null
        hintText.tag = null
        helpButton.tag = null
        bindRoot(view)
        markDirty()
    }

    /**
     * Reads under the same lock that onFieldChange and executeBindings use, so a bit set from
     * another thread is not missed; zero means no view is waiting to be written.
     */
    override fun hasPendingUpdates(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Replaces the flags rather than ORing into them: the single bit 0x800000 is in every mask of
     * executeBindings, so it alone makes every value be recomputed and every view written. For
     * example, right after markDirty both dirty & 0x800005 and dirty & 0xC00001 are non-zero.
     */
    override fun markDirty() {
        synchronized(this) {
            dirtyFlags = 8_388_608L
        }
        requestRebind()
    }

    /**
     * Only observable index 0 is handled, and its reference is cast to BookingCellModel, so any
     * other type there throws. Each known field id ORs its own bit. Field 0 sets 0x1, which every
     * model mask contains, so it refreshes all model-derived views. Example: field 148 sets 0x4;
     * the next pass sees dirty = 0x4, which matches only 0xFFFFFD and 0x800005, so just endText is
     * rewritten. Unknown ids return false and leave the flags unchanged.
     */
    override fun onFieldChange(index: Int, field: Int, reference: Any?): Boolean {
        if (index != 0) return false
        reference as BookingCellModel?
        when (field) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            148 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
            149 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
            151 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
            24 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20L
                }
                return true
            }
            101 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40L
                }
                return true
            }
            40 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80L
                }
                return true
            }
            124 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100L
                }
                return true
            }
            114 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                return true
            }
            94 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400L
                }
                return true
            }
            121 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                return true
            }
            3 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
                return true
            }
            4 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
                return true
            }
            1 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4000L
                }
                return true
            }
            5 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
                return true
            }
            2 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10000L
                }
                return true
            }
            163 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
                return true
            }
            164 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
                return true
            }
            // The last three field bits, 0x80000, 0x100000 and 0x200000, drive actionButton's
            // background, enabled state and visibility respectively.
            63 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
                return true
            }
            66 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x100000L
                }
                return true
            }
            68 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200000L
                }
                return true
            }
            93 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x400000L
                }
                return true
            }
        }
        return false
    }

    /**
     * Snapshots and clears dirtyFlags under the lock, then does all the work outside it; a bit set
     * while this pass runs stays in dirtyFlags for a later pass.
     */
    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        // Read once into locals so every step of this pass uses the same presenter and model, even
        // if the properties change during the pass.
        val presenter = stateHolder
        val model = viewModel
        var presenterClickOverride: BookingActionClickListener? = null
        var presenterClickCancel: BookingActionClickListener? = null
        var presenterClickConfirm: BookingActionClickListener? = null
        var presenterClickMore: BookingActionClickListener? = null
        var presenterClickShare: BookingActionClickListener? = null
        var presenterClickRemove: BookingActionClickListener? = null

        // Listeners are rebuilt only when the presenter bit 0x2 or the full-rebind bit is dirty.
        // Otherwise, or when there is no presenter, the locals stay null. They are applied only
        // under the same mask, so views lose their listeners only when the presenter is null
        // during such a pass.
        if ((dirty and 0x800002L) != 0L && presenter != null) {
            // The int passed to each listener selects the presenter action it runs.
            val localOverride = overrideClickListener ?: BookingActionClickListener(5)
                .also { overrideClickListener = it }
            // Reassigned on every rebuild so that a listener cached for an earlier presenter now
            // targets the current one.
            localOverride.presenter = presenter
            presenterClickOverride = localOverride

            val localCancel = cancelClickListener ?: BookingActionClickListener(0)
                .also { cancelClickListener = it }
            localCancel.presenter = presenter
            presenterClickCancel = localCancel

            val localConfirm = confirmClickListener ?: BookingActionClickListener(1)
                .also { confirmClickListener = it }
            localConfirm.presenter = presenter
            presenterClickConfirm = localConfirm

            val localMore = moreClickListener ?: BookingActionClickListener(2)
                .also { moreClickListener = it }
            localMore.presenter = presenter
            presenterClickMore = localMore

            val localShare = shareClickListener ?: BookingActionClickListener(3)
                .also { shareClickListener = it }
            localShare.presenter = presenter
            presenterClickShare = localShare

            val localRemove = removeClickListener ?: BookingActionClickListener(4)
                .also { removeClickListener = it }
            localRemove.presenter = presenter
            presenterClickRemove = localRemove
        } else {
            presenterClickRemove = null
            presenterClickCancel = null
            presenterClickConfirm = null
            presenterClickOverride = null
            presenterClickShare = null
            presenterClickMore = null
        }

        // Every local starts at its type's default (0 is View.VISIBLE, null, false), and a view
        // whose mask matches while model is null receives that default.
        var bookingTimeEnd: String? = null
        var booking: String? = null
        var tripInfoVisibility = 0
        var qrCodeEnabled = 0
        var bookingDuration: CharSequence? = null
        var overrideReservationEnabled = false
        var contactTracerVisibility = 0
        var iconVisibility = 0
        var contactTracerString: CharSequence? = null
        var cancellationVisibility = 0
        var buttonConfirmationVisibility = 0
        var source: CharSequence? = null
        var buttonSettingsText: String? = null
        var tagVisibility = 0
        var tracedString: String? = null
        var contactTracerIcon: Drawable? = null
        var buttonSettingsBackground: Drawable? = null
        var occupancyText: String? = null
        var locationText: String? = null
        var roomOptionsVisibility = 0
        var timeZoneString: CharSequence? = null

        // 0xFFFFFD is every bit except 0x2, so a pass triggered only by a presenter change skips
        // all model work.
        if ((dirty and 0xFFFFFDL) != 0L) {
            // Formats booking.timeFromUtc using the device's 12- or 24-hour time format, in
            // model.timeZone rather than the device's zone; with no context the text is empty.
            if ((dirty and 0x800005L) != 0L && model != null) {
                run {
                    val context = model.context
                    if (context == null) {
                        bookingTimeEnd = ""
                        return@run
                    }
                    val format = DateFormat.getTimeFormat(context)
                    format.timeZone = model.timeZone
                    bookingTimeEnd = format.format(model.booking.timeFromUtc)
                }
            }

            if ((dirty and 0x800101L) != 0L && model != null) {
                booking = model.booking.roomName
            }

            // Hidden when features are disabled; otherwise shown only when the wayfinder URI
            // string is non-blank and bookingStatus is not 0.
            if ((dirty and 0x840001L) != 0L && model != null) {
                val features = model.features
                run {
                    if (!features.enabled) {
                        tripInfoVisibility = View.GONE
                        return@run
                    }
                    val wayfinderUri = model.booking.wayfinderUri.toString()
                    tripInfoVisibility = if (wayfinderUri.isBlank() || model.booking.bookingStatus == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }

            // Builds a one-character text whose only space is covered by an ImageSpan, so the help
            // button shows just the icon; if no drawable comes back, the text stays a plain space.
            if ((dirty and 0x820001L) != 0L && model != null) {
                run {
                    val context = model.context
                    if (context == null) {
                        source = ""
                        return@run
                    }

                    val spannable = SpannableStringBuilder(" ")
                    com.bumptech.glide.d_2.k(
                        context,
                        2131231141,
                        context.resources.getDimension(2131165275),
                    )?.let {
                        spannable.setSpan(ImageSpan(it), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    }
                    source = spannable
                }
            }

            // Depends only on whether a model exists: a non-null model makes the overlay
            // INVISIBLE, and a null one makes it VISIBLE.
            if ((dirty and 0xC00001L) != 0L) {
                qrCodeEnabled = if (model != null) View.INVISIBLE else View.VISIBLE
            }

            if ((dirty and 0x800009L) != 0L && model != null) {
                bookingDuration = model.getDurationText()
            }

            // Enabled only when the booking is outside the booking window, is not a guest booking
            // and has not ended, and even then only if permissionAllowed is true; every other case
            // disables actionButton.
            if ((dirty and 0x900001L) != 0L && model != null) {
                val booking0 = model.booking
                val features = model.features
                overrideReservationEnabled = if (!BookingRules.isWithinBookingWindow(booking0, features) &&
                    !BookingRules.isGuestBooking(booking0, features) &&
                    !booking0.isEnded
                ) {
                    booking0.permissionAllowed
                } else {
                    false
                }
            }

            // GONE whenever a model exists; with a null model it stays 0, which is View.VISIBLE.
            if ((dirty and 0x800801L) != 0L && model != null) {
                tagVisibility = View.GONE
            }

            // Visible only for a checked-out booking whose bookingStatus is 1.
            if ((dirty and 0x810001L) != 0L && model != null) {
                val features = model.features
                val booking0 = model.booking
                buttonConfirmationVisibility = if (BookingRules.isCheckedOut(booking0, features) &&
                    booking0.bookingStatus == 1
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            if ((dirty and 0xA00001L) != 0L && model != null) {
                val features = model.features
                val booking0 = model.booking
                roomOptionsVisibility = if (BookingRules.isWithinBookingWindow(booking0, features) ||
                    BookingRules.isGuestBooking(booking0, features)
                ) {
                    // INVISIBLE keeps the button's layout space while it is hidden.
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }

            // Starts empty, so a missing context, or a booking that is neither a guest booking nor
            // checked out, clears both button texts. The guest check runs first, so a booking
            // matching both conditions gets the guest text.
            if ((dirty and 0x804001L) != 0L && model != null) {
                run {
                    val context = model.context
                    contactTracerString = ""
                    if (context == null) {
                        return@run
                    }
                    val features = model.features
                    val booking0 = model.booking
                    if (BookingRules.isGuestBooking(booking0, features)) {
                        // Three leading spaces: the first is covered by the icon span and the
                        // other two separate the icon from the text. When qrCodeEnabled is false,
                        // the plain string is used instead, with no spaces and no icon.
                        val spannable = SpannableStringBuilder(
                            "   ${context.getString(2131951791)}",
                        )
                        com.bumptech.glide.d_2.k(
                            context,
                            2131230982,
                            context.resources.getDimension(2131165399),
                        )?.let {
                            spannable.setSpan(ImageSpan(it), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        }

                        contactTracerString = if (booking0.qrCodeEnabled) {
                            spannable
                        } else {
                            context.getString(2131951791)
                        }
                    } else if (BookingRules.isCheckedOut(booking0, features)) {
                        contactTracerString = context.getString(2131952022)
                    }
                }
            }

            // Text is set only while the booking awaits check-in; otherwise closeButton gets an
            // empty string.
            if ((dirty and 0x801001L) != 0L && model != null) {
                run {
                    val context = model.context
                    tracedString = ""
                    if (context == null) {
                        return@run
                    }
                    val features = model.features
                    val booking0 = model.booking
                    if (BookingRules.isAwaitingCheckIn(booking0, features)) {
                        tracedString = context.getString(2131951795)
                    }
                }
            }

            if ((dirty and 0x802001L) != 0L && model != null) {
                val features = model.features
                val booking0 = model.booking
                // Visible only when the booking awaits check-in and bookingStatus is 1; any other
                // combination hides closeButton.
                contactTracerVisibility = if (BookingRules.isAwaitingCheckIn(booking0, features) &&
                    booking0.bookingStatus == 1
                ) {
                    View.VISIBLE
                } else {
                    BookingRules.isGuestBooking(booking0, features)
                    View.GONE
                }
            }

            // Picks one of two themes and resolves the background drawable through a ThemedContext
            // built with that theme. With no context the background stays null, and actionButton's
            // background is then cleared when this mask is dirty.
            if ((dirty and 0x880001L) != 0L && model != null) {
                run {
                    val context = model.context
                    if (context == null) {
                        return@run
                    }
                    val booking0 = model.booking
                    val features = model.features
                    // The first theme requires all of the following: no attached service, a
                    // booking source other than 10 unless editMiniSyncBooking is set, a valid
                    // reservation or no attached service, and a booking that is not multi-room.
                    val actualTheme = if (!booking0.isServiceAttached &&
                        (
                            booking0.bookingSource != 10 ||
                                booking0.editMiniSyncBooking
                            ) &&
                        (BookingRules.isReservationValid(booking0, features) || !booking0.isServiceAttached) &&
                        !booking0.isMultiRoom
                    ) {
                        2132017999
                    } else {
                        2132018000
                    }
                    val themedContext = ThemedContext(context, actualTheme)
                    buttonSettingsBackground = ContextCompat.getDrawable(
                        themedContext,
                        2131230890,
                    )
                }
            }

            // The attendee count is shown as its decimal string, for example 3 becomes "3".
            if ((dirty and 0x800201L) != 0L && model != null) {
                occupancyText = model.booking.numAttending.toString()
            }

            if ((dirty and 0x800011L) != 0L && model != null) {
                run {
                    // Stays empty when the site has no zone, when it matches model.timeZone, or
                    // when there is no context. Otherwise the short name of the zone, daylight or
                    // standard as at the booking's start, is shown in the default locale.
                    val remoteZone = model.booking.floor.wsType.location.timeZone
                    timeZoneString = ""
                    if (remoteZone == null || BindingAdapters.isSameZone(model.timeZone, remoteZone)) {
                        return@run
                    }
                    val context = model.context ?: return@run

                    val drawable = com.bumptech.glide.d_2.k(
                        context,
                        2131231140,
                        context.resources.getDimension(2131165399),
                    )
                    // Two leading spaces: index 0 carries the icon span and index 1 separates the
                    // icon from the zone name; without a drawable both stay as spaces.
                    val spannable = SpannableStringBuilder(
                        "  ${remoteZone.getDisplayName(remoteZone.inDaylightTime(model.booking.timeFromUtc), TimeZone.SHORT, Locale.getDefault())}",
                    )
                    // Stored before the span is added; the span still shows because the stored
                    // value is this same builder object.
                    timeZoneString = spannable
                    if (drawable != null) {
                        spannable.setSpan(
                            ImageSpan(drawable),
                            0,
                            1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                    }
                }
            }

            // Visible only for a guest booking with bookingStatus 1.
            if ((dirty and 0x808001L) != 0L && model != null) {
                val features = model.features
                val booking0 = model.booking
                cancellationVisibility = if (BookingRules.isGuestBooking(booking0, features) &&
                    booking0.bookingStatus == 1
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // Fills the format string with roomName and meetingTitle; with no context the text is
            // empty.
            if ((dirty and 0x800021L) != 0L && model != null) {
                buttonSettingsText = model.context?.let {
                    val booking0 = model.booking
                    it.getString(
                        2131952557,
                        booking0.roomName,
                        booking0.meetingTitle,
                    ) ?: ""
                } ?: ""
            }

            // When the booking's site has the same id as model.defaultRoomLocation, the
            // two-argument text is used. Another site adds a third argument: locationName, or the
            // site's own name when locationName is empty.
            if ((dirty and 0x800401L) != 0L && model != null) {
                run {
                    val context = model.context
                    locationText = ""
                    if (context == null) {
                        return@run
                    }
                    val currentSite = model.defaultRoomLocation
                    val booking0 = model.booking
                    val siteName = booking0.floor.wsType.location.name
                    // Prefer the building name when the site has a name, else the workspace type.
                    val spaceName = if (siteName != null && !siteName.isBlank()) {
                        booking0.floor.wsType.name
                    } else {
                        booking0.wsTypeName
                    }
                    locationText = if (currentSite.id == booking0.floor.wsType.location.id) {
                        context.getString(
                            2131952557,
                            spaceName,
                            BindingAdapters.getFullLabel(booking0.floor, context),
                        )
                    } else {
                        context.getString(
                            2131951899,
                            spaceName,
                            BindingAdapters.getFullLabel(booking0.floor, context),
                            booking0.locationName.ifEmpty { booking0.floor.wsType.location.name },
                        )
                    }
                }
            }

            // Hidden while the booking is inside its booking window, shown otherwise.
            if ((dirty and 0x800081L) != 0L && model != null) {
                iconVisibility = if (BookingRules.isWithinBookingWindow(model.booking, model.features)) View.GONE else View.VISIBLE
            }

            // Only booking sources 6 and 10 get an icon. Any other source, or a missing context,
            // leaves it null, which removes the end drawable from hintText.
            if ((dirty and 0x800041L) != 0L && model != null) {
                val source0 = model.booking.bookingSource
                val context = model.context
                if (source0 == 6 || source0 == 10) {
                    if (context != null) {
                        contactTracerIcon = ContextCompat.getDrawable(context, 2131231075)
                    }
                }
            }
        }

        // From here on, each view is written only when its own mask overlaps the snapshot, using
        // the values computed above.
        if ((dirty and 0xC00001L) != 0L) {
            overlayView.visibility = qrCodeEnabled
        }

        // Applies the listeners built above; with a null presenter, all seven views get null
        // listeners.
        if ((dirty and 0x800002L) != 0L) {
            closeButton.setOnClickListener(presenterClickRemove)
            saveButton.setOnClickListener(presenterClickShare)
            cancelButton.setOnClickListener(presenterClickShare)
            icon.setOnClickListener(presenterClickConfirm)
            actionButton.setOnClickListener(presenterClickCancel)
            rootContainer.setOnClickListener(presenterClickOverride)
            helpButton.setOnClickListener(presenterClickMore)
        }

        if ((dirty and 0x801001L) != 0L) {
            BindingAdapters.setText(closeButton, tracedString)
        }

        if ((dirty and 0x802001L) != 0L) {
            closeButton.visibility = contactTracerVisibility
        }

        // Both buttons receive the same text, so a change here updates them together.
        if ((dirty and 0x804001L) != 0L) {
            BindingAdapters.setText(saveButton, contactTracerString)
            BindingAdapters.setText(cancelButton, contactTracerString)
        }

        if ((dirty and 0x810001L) != 0L) {
            saveButton.visibility = buttonConfirmationVisibility
        }

        if ((dirty and 0x808001L) != 0L) {
            cancelButton.visibility = cancellationVisibility
        }

        if ((dirty and 0x800081L) != 0L) {
            icon.visibility = iconVisibility
        }

        if ((dirty and 0x800201L) != 0L) {
            BindingAdapters.setText(title, occupancyText)
        }

        if ((dirty and 0x880001L) != 0L) {
            actionButton.background = buttonSettingsBackground
        }

        if ((dirty and 0x900001L) != 0L) {
            actionButton.isEnabled = overrideReservationEnabled
        }

        if ((dirty and 0xA00001L) != 0L) {
            actionButton.visibility = roomOptionsVisibility
        }

        if ((dirty and 0x800401L) != 0L) {
            BindingAdapters.setText(subtitle, locationText)
        }

        if ((dirty and 0x800801L) != 0L) {
            timeText.visibility = tagVisibility
        }

        if ((dirty and 0x800101L) != 0L) {
            BindingAdapters.setText(dateText, booking)
        }

        if ((dirty and 0x800011L) != 0L) {
            BindingAdapters.setText(startText, timeZoneString)
        }

        if ((dirty and 0x800005L) != 0L) {
            BindingAdapters.setText(endText, bookingTimeEnd)
        }

        if ((dirty and 0x800009L) != 0L) {
            BindingAdapters.setText(labelText, bookingDuration)
        }

        if ((dirty and 0x800021L) != 0L) {
            BindingAdapters.setText(hintText, buttonSettingsText)
        }

        if ((dirty and 0x800041L) != 0L) {
            val img = contactTracerIcon
            if (img != null) {
                // setCompoundDrawablesRelative uses whatever bounds are already set on a drawable,
                // so the intrinsic size is applied first.
                img.setBounds(0, 0, img.intrinsicWidth, img.intrinsicHeight)
            }
            // Keeps the start, top and bottom drawables and replaces only the end one at index 2.
            val drawables = hintText.compoundDrawablesRelative
            hintText.setCompoundDrawablesRelative(
                drawables[0],
                drawables[1],
                img,
                drawables[3],
            )
        }

        if ((dirty and 0x820001L) != 0L) {
            BindingAdapters.setText(helpButton, source)
        }

        if ((dirty and 0x840001L) != 0L) {
            helpButton.visibility = tripInfoVisibility
        }
    }

    /**
     * Maps one view id to slot 17, the slot that init casts to ImageView.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(2131361885, 17)
        }
    }
}
