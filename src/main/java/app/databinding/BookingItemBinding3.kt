/*
 * Binds one booking's fields onto the views of a list item: booker line, desk name, workspace
 * type, location, an icon button, an action button, a divider and the clickable root. A 64-bit
 * dirty mask records what changed. m sets one bit per changed view-model property, and
 * invalidateAll sets the full-rebind bit. executeBindings takes the mask and clears it under the
 * lock, recomputes only the values whose bits are dirty, then writes them to the views. Bit 0x1 (a
 * new view model) and 0x80000 (full rebind) sit in every value mask, so either one recomputes
 * every value. Click listeners are cached in fields and reused across passes.
 */
package app.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.util.BindingAdapters
import app.cells.BookingRtoViewModel
import app.desk.whoisin.BookingTypeSwitchMap as BookingTypeMapper
import compat.ColorResolver
import compat.DrawableLoader
import app.support.CommonUtils
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.model.DeskWSType
import java.util.Locale

/**
 * The primary constructor takes the views found by the secondary constructor's lookup and passes
 * them, by slot index, to the superclass's view fields.
 */
class BookingItemBinding3 private constructor(view: View, bindings: Array<out Any?>) : DetailScreenBinding2(
    null,
    view,
    bindings[6] as TextView,
    bindings[3] as ImageView,
    bindings[2] as Button,
    bindings[5] as TextView,
    bindings[4] as TextView,
    bindings[1] as TextView,
    bindings[7] as View
) {

    /**
     * These three listener fields start null and are filled on the first pass that binds a
     * presenter. Later passes reuse the same objects and only change their host.
     */
    @JvmField
    var actionButtonListener: BookingClickListener2? = null

    @JvmField
    var rootListener: BookingClickListener2? = null

    @JvmField
    var iconListener: BookingClickListener2? = null

    /**
     * Starting at -1 sets every bit, so the binding reports pending work before init calls
     * invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView0: ConstraintLayout

    /**
     * Looks up 9 view slots under the root. The views with ids listed in viewIdMap fill the slots
     * it names.
     */
    constructor(view: View) : this(view, ViewDataBinding.k(view, 9, null, viewIdMap))

    /**
     * Clears the tag on each bound view and attaches this binding to the root through setRootTag.
     * Then it schedules the first full bind.
     */
    init {
        bindings[8] as ImageView
        this.bookerText.setTag(null)
        this.iconButton.setTag(null)
        this.actionButton.setTag(null)
        this.locationText.setTag(null)
        this.deskNameText.setTag(null)
        this.workspaceTypeText.setTag(null)
        this.mboundView0 = bindings[0] as ConstraintLayout
        this.mboundView0.setTag(null)
        this.divider.setTag(null)
        setRootTag(view)
        this.invalidateAll()
    }

    override fun invalidateAll() {
        // The lock keeps this write from racing with executeBindings, which reads the mask and
        // clears it under the same monitor.
        synchronized(this) {
            // The highest dirty bit requests a full rebind.
            mDirtyFlags = 0x80000L
        }
        requestRebind()
    }

    /**
     * Returns true while any bit is set, including the full-rebind bit that init sets before the
     * first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    // Marks the dirty bit of the view-model property that changed.
    override fun m(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
        // Only observed object 0, the view model, is handled. Any other source returns false and
        // records nothing.
        if (localFieldId != 0) {
            return false
        }
        // Each known fieldId turns on its own bit, and a later pass recomputes only the values
        // whose masks include that bit. For example, fieldId 26 sets 0x8, which is in the 0x80009
        // mask, so only the workspace type label is rebuilt. An unknown fieldId returns false.
        obj as BookingRtoViewModel?
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
        } else if (fieldId == 116) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
        } else if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
        } else if (fieldId == 144) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
        } else if (fieldId == 29) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
        } else if (fieldId == 32) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
        } else if (fieldId == 22) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x80L
            }
        } else if (fieldId == 35) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
        } else if (fieldId == 57) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x200L
            }
        } else if (fieldId == 58) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x400L
            }
        } else if (fieldId == 61) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x800L
            }
        } else if (fieldId == 145) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1000L
            }
        } else if (fieldId == 94) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2000L
            }
        } else if (fieldId == 143) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4000L
            }
        } else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8000L
            }
        } else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10000L
            }
        } else if (fieldId == 50) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20000L
            }
        } else if (fieldId == 93) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40000L
            }
        } else {
            return false
        }
        return true
    }

    override fun executeBindings() {
        // The mask is copied and cleared in one locked step. A change that arrives while views are
        // being updated sets fresh bits and gets its own later pass.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Every local starts at a default: 0, null, false or VISIBLE. A value that is not
        // recomputed, or that has no view model, is written out as that default.
        val detailViewModel = this.viewModel
        val detailPresenter = this.presenter
        var rootBackground: Drawable? = null
        var actionTint: Int? = null
        var iconTint: Int? = null
        var actionLabel: CharSequence? = null
        var iconVisibility = 0
        var headerTextColor = 0
        var dividerVisibility = 0
        var actionEnabled = false
        var actionVisibility = 0
        var locationLabel: CharSequence? = null
        var bookerLabel: String? = null
        var deskNameLabel: String? = null
        var bookerVisibility = 0
        var dividerColor = 0
        var typeTextColor = 0
        var typeLabel: String? = null
        var deskNameColor = 0
        // The 0xffffd mask leaves out only bit 0x2. When 0x2 is the only dirty bit, this block is
        // skipped and just the listener step runs.
        if (dirtyFlags and 0xffffdL != 0L) {
            // 4 is INVISIBLE. The check below sets it to 0 (VISIBLE) when bit 0x400, 0x1 or
            // 0x80000 is dirty and a view model exists.
            iconVisibility = 4
            // The divider becomes INVISIBLE only when a view model exists. Without one it keeps 0
            // and stays visible.
            if (dirtyFlags and 0xc0001L != 0L && detailViewModel != null) {
                dividerVisibility = 4
            }
            // The action button is enabled only for status ordinals 1 and 2.
            if (dirtyFlags and 0x80041L != 0L && detailViewModel != null) {
                val ordinal = detailViewModel.booking.status.ordinal
                actionEnabled = ordinal == 1 || ordinal == 2
            }
            // Worked case: ordinal 1, bookingId 0 and a Fixed desk give hidden = true, so the
            // button is set to GONE whatever the self-certification settings are.
            if (dirtyFlags and 0x80101L != 0L && detailViewModel != null) {
                val booking = detailViewModel.booking
                val ordinal = booking.status.ordinal
                // `&&` binds tighter than `||`. Ordinal 2 always shows the button, and any ordinal
                // other than 1 or 2 hides it with 8 (GONE). Ordinal 1 hides it for a Fixed desk
                // with bookingId 0, or when the location enables self-certification and the
                // status is not Certified.
                val hidden = if (ordinal != 1) {
                    ordinal != 2
                } else {
                    booking.bookingId == 0 && booking.deskWSType == DeskWSType.Fixed ||
                        booking.floor.group.wsType.location.enableSelfCertification &&
                        detailViewModel.selfCertificationStatus.status != SelfCertificationStatus.Certified
                }
                actionVisibility = if (hidden) 8 else 0
            }
            // The icon tint depends on the switch-map entry for the status ordinal. Entry 1 gives
            // white and any other entry gives the other color. If context is null the tint stays
            // null, and the tint list is later cleared.
            if (dirtyFlags and 0x80201L != 0L && detailViewModel != null) {
                val bookingStatus = detailViewModel.booking.status
                when (BookingTypeMapper.`$SwitchMap$com$ixrania$condeco$domain$model$BookingType`[bookingStatus.ordinal]) {
                    1 -> {
                        val context = detailViewModel.context
                        iconTint = if (context != null) ColorResolver.getColor(context, android.R.color.white) else null
                    }
                    else -> {
                        val context = detailViewModel.context
                        iconTint = if (context != null) ColorResolver.getColor(context, 2131100659) else null
                    }
                }
            }
            if (dirtyFlags and 0x80009L != 0L && detailViewModel != null) {
                val context = detailViewModel.context
                if (context != null) {
                    val ordinal = detailViewModel.booking.bookingType.ordinal
                    // The label comes from the booking type ordinal. Ordinals 1 and 2 use a plain
                    // string resource. Any other ordinal, or a missing context, gives an empty
                    // label.
                    if (ordinal == 1) {
                        typeLabel = context.getString(2131951668)
                    } else if (ordinal == 2) {
                        typeLabel = context.getString(2131952475)
                    } else if (ordinal == 3) {
                        // This lowercases the whole string, then title-cases only its first
                        // character, so "ABC DEF" becomes "Abc def".
                        typeLabel = context.getString(2131951660).lowercase(Locale.ROOT)
                            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                    } else {
                        typeLabel = ""
                    }
                } else {
                    typeLabel = ""
                }
            }
            // The root background also depends on the switch-map entry for the status ordinal.
            // Entry 1 loads one drawable and any other entry loads white. With no context it stays
            // null, which clears the background.
            if (dirtyFlags and 0x80005L != 0L && detailViewModel != null) {
                val bookingStatus = detailViewModel.booking.status
                when (BookingTypeMapper.`$SwitchMap$com$ixrania$condeco$domain$model$BookingType`[bookingStatus.ordinal]) {
                    1 -> {
                        val context = detailViewModel.context
                        rootBackground = if (context != null) DrawableLoader.getDrawable(context, 2131231285) else null
                    }
                    else -> {
                        val context = detailViewModel.context
                        rootBackground = if (context != null) DrawableLoader.getDrawable(context, android.R.color.white) else null
                    }
                }
            }
            if (dirtyFlags and 0x80401L != 0L && detailViewModel != null) {
                iconVisibility = 0
            }
            // Ordinals 1 and 2 share one action tint, and every other ordinal gets the second
            // color.
            if (dirtyFlags and 0x80021L != 0L && detailViewModel != null) {
                val ordinal = detailViewModel.booking.status.ordinal
                val context = detailViewModel.context
                actionTint = when (ordinal) {
                    1 -> if (context != null) ColorResolver.getColor(context, 2131099694) else null
                    2 -> if (context != null) ColorResolver.getColor(context, 2131099694) else null
                    else -> if (context != null) ColorResolver.getColor(context, 2131100664) else null
                }
            }
            // This runs even without a view model. safeUnbox turns a null color into 0, so the
            // desk name text is then set to color 0.
            if (dirtyFlags and 0x81001L != 0L) {
                val context = detailViewModel?.context
                deskNameColor = ViewDataBinding.safeUnbox(if (context != null) ColorResolver.getColor(context, 2131099769) else null)
            }
            if (dirtyFlags and 0x80801L != 0L && detailViewModel != null) {
                deskNameLabel = detailViewModel.booking.deskName
            }
            // When there is no context the divider color is 0, and the ColorDrawable made from it
            // is fully transparent.
            if (dirtyFlags and 0xa0001L != 0L && detailViewModel != null) {
                val context = detailViewModel.context
                if (context != null) {
                    val bookingStatus = detailViewModel.booking.status
                    when (BookingTypeMapper.`$SwitchMap$com$ixrania$condeco$domain$model$BookingType`[bookingStatus.ordinal]) {
                        1 -> dividerColor = ColorResolver.getColor(context, 2131100663)
                        else -> dividerColor = ColorResolver.getColor(context, 2131099842)
                    }
                } else {
                    dividerColor = 0
                }
            }
            // Like the desk name color, this falls back to 0 through safeUnbox when there is no
            // view model or no context.
            if (dirtyFlags and 0x80011L != 0L) {
                val context = detailViewModel?.context
                typeTextColor = ViewDataBinding.safeUnbox(if (context != null) ColorResolver.getColor(context, 2131100662) else null)
            }
            // A single header color is computed here and later applied to both the booker text and
            // the location text.
            if (dirtyFlags and 0x84001L != 0L) {
                val context = detailViewModel?.context
                headerTextColor = ViewDataBinding.safeUnbox(if (context != null) ColorResolver.getColor(context, 2131099717) else null)
            }
            // The action label text depends on status. Ordinal 1 gives the check-in wording,
            // ordinal 2 a fixed string, and any other ordinal a time window built from the group's
            // check-in settings.
            if (dirtyFlags and 0x80081L != 0L && detailViewModel != null) {
                val context = detailViewModel.context
                if (context == null) {
                    actionLabel = ""
                } else {
                    val booking = detailViewModel.booking
                    val ordinal = booking.status.ordinal
                    if (ordinal == 1) {
                        // Leading blanks leave room for the QR icon span.
                        val builder = SpannableStringBuilder("   " + context.getString(2131951791))
                        // If this call returns null, no image span is added, and the label starts
                        // with plain blanks.
                        val withIcon = com.bumptech.glide.d_2.k(context, 2131230982, context.resources.getDimension(2131165399))
                        if (withIcon != null) {
                            builder.setSpan(ImageSpan(withIcon), 0, 1, 34)
                        }
                        // The span builder is only used when QR scanning is supported. Otherwise
                        // the label is the same string without the leading blanks.
                        if (booking.isQRScanSupported) {
                            actionLabel = builder
                        } else {
                            actionLabel = context.getString(2131951791)
                        }
                    } else if (ordinal == 2) {
                        actionLabel = context.getString(2131951795)
                    } else {
                        // The string resource depends on whether the group requires check-in. Both
                        // versions take the from and to times as format arguments.
                        val workspaceOrdinal = booking.bookingType.ordinal
                        val settings = detailViewModel.groupSettings
                        val labelId = if (!settings.isCheckInRequired) 2131951683 else 2131951797
                        // Booking type ordinal 2 uses the PM start time and PM period. Every other
                        // type uses the AM values.
                        val startTime = if (workspaceOrdinal == 2) settings.checkInStartTimePM else settings.checkInStartTimeAM
                        val from = CommonUtils.toLowerLocale(
                            "getDefault(...)",
                            formatTimeAndTransform(startTime, startTime, "format(...)", " ", ""),
                            "toLowerCase(...)"
                        )
                        // The window end is the start time plus the period in minutes. For
                        // example, a 09:00 start with a 30-minute period ends at 09:30.
                        val endTime = startTime.plusMinutes((if (workspaceOrdinal == 2) settings.checkInPeriodPM else settings.checkInPeriodAM).toLong())
                        val to = CommonUtils.toLowerLocale(
                            "getDefault(...)",
                            formatTimeAndTransform(endTime, endTime, "format(...)", " ", ""),
                            "toLowerCase(...)"
                        )
                        actionLabel = context.getString(labelId, from, to)
                    }
                }
            }
            // The booker label stays empty unless both a context and the booking's userExtra
            // exist. In that case the full name is formatted into the string resource.
            if (dirtyFlags and 0x88001L != 0L && detailViewModel != null) {
                val context1 = detailViewModel.context
                bookerLabel = ""
                if (context1 != null) {
                    val userExtra = detailViewModel.booking.userExtra
                    if (userExtra != null) {
                        val booker = context1.getString(2131951725, userExtra.fullName)
                        if (booker != null) {
                            bookerLabel = booker
                        }
                    }
                }
            }
            // The location is built as site, floor, and optionally location. An empty site name
            // falls back to wsTypeName, and an empty floor label falls back to floorName. For
            // example, site "North", an empty floor label and floorName "F2" in the default
            // country give "North, F2".
            if (dirtyFlags and 0x82001L != 0L && detailViewModel != null) {
                val context = detailViewModel.context
                locationLabel = ""
                if (context != null) {
                    val booking1 = detailViewModel.booking
                    val name = BindingAdapters.floorLabel(booking1.floor, context)
                    val builder1 = SpannableStringBuilder()
                    val siteName = booking1.floor.group.wsType.location.name
                    builder1.append(if (siteName.length == 0) booking1.wsTypeName else siteName).append(", ")
                    if (name.length > 0) {
                        builder1.append(name)
                    } else {
                        builder1.append(booking1.floorName)
                    }
                    // The location name is added only when the booking's country id differs from
                    // the default location's country id.
                    if (booking1.floor.group.wsType.location.country.id == detailViewModel.defaultLocation.country.id) {
                        builder1.append("")
                    } else {
                        builder1.append(", " + booking1.locationName)
                    }
                    locationLabel = builder1
                }
            }
            // The booker line is GONE (8) when the booking has no userExtra, and VISIBLE
            // otherwise.
            if (dirtyFlags and 0x90001L != 0L && detailViewModel != null) {
                bookerVisibility = if (detailViewModel.booking.userExtra != null) 0 else 8
            }
        }
        // Listeners are rebound when bit 0x2 or the full-rebind bit is dirty. Bit 0x1 alone does
        // not rebind them.
        val listenerFlags = dirtyFlags and 0x80002L
        var iconClick: BookingClickListener2? = null
        var actionClick: BookingClickListener2? = null
        var rootClick: BookingClickListener2? = null
        // If the presenter is null while these bits are dirty, all three views receive a null
        // click listener.
        if (listenerFlags != 0L && detailPresenter != null) {
            // Each cached listener is created once with its own integer argument (2, 0 or 1) and
            // keeps it. Only its host is pointed at the current presenter on each pass.
            var detailCb1 = actionButtonListener
            if (detailCb1 == null) {
                detailCb1 = BookingClickListener2(2)
                actionButtonListener = detailCb1
            }
            detailCb1.host = detailPresenter
            actionClick = detailCb1

            var detailCb2 = rootListener
            if (detailCb2 == null) {
                detailCb2 = BookingClickListener2(0)
                rootListener = detailCb2
            }
            detailCb2.host = detailPresenter
            rootClick = detailCb2

            var detailCb3 = iconListener
            if (detailCb3 == null) {
                detailCb3 = BookingClickListener2(1)
                iconListener = detailCb3
            }
            detailCb3.host = detailPresenter
            iconClick = detailCb3
        }
        // From here on, each view property is written only when its value's mask is dirty. Views
        // whose inputs did not change keep their current state.
        if (dirtyFlags and 0x88001L != 0L) {
            BindingAdapters.setText(bookerText, bookerLabel)
        }
        if (dirtyFlags and 0x84001L != 0L) {
            bookerText.setTextColor(headerTextColor)
            locationText.setTextColor(headerTextColor)
        }
        if (dirtyFlags and 0x90001L != 0L) {
            bookerText.visibility = bookerVisibility
        }
        // Background tint lists are only applied on API 21 and above. A null tint turns into a
        // null ColorStateList, which removes the tint.
        if (dirtyFlags and 0x80201L != 0L && ViewDataBinding.SDK_INT >= 21) {
            iconButton.setBackgroundTintList(iconTint?.let { ColorStateList.valueOf(it) })
        }
        // The three click listeners are set together, so the icon, the action button and the root
        // always share the same presenter.
        if (listenerFlags != 0L) {
            iconButton.setOnClickListener(iconClick)
            actionButton.setOnClickListener(actionClick)
            mboundView0.setOnClickListener(rootClick)
        }
        // The icon is INVISIBLE (4) when any value bit is dirty, unless a view model exists and
        // bit 0x400, 0x1 or the full-rebind bit is set.
        if (dirtyFlags and 0x80401L != 0L) {
            iconButton.setVisibility(iconVisibility)
        }
        if (dirtyFlags and 0x80021L != 0L && ViewDataBinding.SDK_INT >= 21) {
            actionButton.setBackgroundTintList(actionTint?.let { ColorStateList.valueOf(it) })
        }
        if (dirtyFlags and 0x80041L != 0L) {
            actionButton.setEnabled(actionEnabled)
        }
        if (dirtyFlags and 0x80081L != 0L) {
            BindingAdapters.setText(actionButton, actionLabel)
        }
        if (dirtyFlags and 0x80101L != 0L) {
            actionButton.visibility = actionVisibility
        }
        if (dirtyFlags and 0x82001L != 0L) {
            BindingAdapters.setText(locationText, locationLabel)
        }
        if (dirtyFlags and 0x80801L != 0L) {
            BindingAdapters.setText(deskNameText, deskNameLabel)
        }
        if (dirtyFlags and 0x81001L != 0L) {
            deskNameText.setTextColor(deskNameColor)
        }
        if (dirtyFlags and 0x80009L != 0L) {
            BindingAdapters.setText(workspaceTypeText, typeLabel)
        }
        if (dirtyFlags and 0x80011L != 0L) {
            workspaceTypeText.setTextColor(typeTextColor)
        }
        if (dirtyFlags and 0x80005L != 0L) {
            mboundView0.setBackground(rootBackground)
        }
        // A new ColorDrawable is created each time the divider color is rebound.
        if (dirtyFlags and 0xa0001L != 0L) {
            divider.setBackground(ColorDrawable(dividerColor))
        }
        if (dirtyFlags and 0xc0001L != 0L) {
            divider.visibility = dividerVisibility
        }
    }

    /**
     * viewIdMap is passed to the view lookup in the secondary constructor, and tells it which view
     * id fills which slot.
     */
    companion object {
        @JvmField
        val viewIdMap = SparseIntArray()

        init {
            // This puts the view with this id into slot 8, the slot that init casts to ImageView.
            viewIdMap.put(app.R.id.e5_timeLabel, 8)
        }
    }
}
