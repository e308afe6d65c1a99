/*
 * Binds a BookingItemViewModel to a booking card, producing texts, visibilities, a bottom padding,
 * a start drawable and an enabled state for fourteen views. A 64-bit dirty mask links the two
 * phases. m() sets one bit for each changed view model property, i() sets the bit that forces a
 * full rebind, and g() reports whether work is pending. d() takes and clears the mask under the
 * object lock, computes only the values whose masks overlap it, and then writes those values to
 * the views under the same masks. Every mask tested in d() contains both 0x1 and 0x40000, so
 * either of those bits refreshes every view.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.util.BindingAdapters
import utils.FragmentUtils
import compat.DrawableLoader
import compat.ResourceHolder
import app.desk.whoisin.BookingItemViewModel
import app.desk.whoisin.BookingTypeSwitchMap
import app.model.location
import app.support.CommonUtils
import com.ixrania.condeco.domain.SelfCertificationStatus
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.DeskWSType
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The root CardView is views[0]; the other thirteen views are handed to the base class in the order it
 * expects, not by index.
 */
class BookingItemBinding2 private constructor(
  view: View,
  views: Array<Any?>
) : DataBindingBase(null, view, views[9] as TextView, views[8] as TextView, views[2] as TextView, views[4] as ImageView, views[10] as Button, views[5] as ImageView, views[7] as TextView, views[3] as TextView, views[1] as TextView, views[6] as TextView, views[11] as View, views[12] as View, views[13] as Button) {
  /**
   * Starts with every bit set. The init block's call to i() then replaces this with 0x40000, so
   * the first bind covers all views. Every read and write happens inside synchronized(this).
   */
  var dirtyFlags: Long = -1

  /**
   * 14 is the number of view slots, indices 0 to 13, read by the primary constructor.
   */
  constructor(view: View) : this(view, androidx.databinding.l_2.k(view, 14, null, null))

  /**
   * Clears the tag of the root card and of each bound view before p(view) and i() run.
   */
  init {
    this.titleView.setTag(null)
    this.subtitleView.setTag(null)
    this.roleView.setTag(null)
    this.iconView.setTag(null)
    this.actionButton.setTag(null)
    this.badgeView.setTag(null)
    this.detailsView.setTag(null)
    this.descriptionView.setTag(null)
    this.dateView.setTag(null)
    (views[0] as CardView).setTag(null)
    this.timeView.setTag(null)
    this.layout.setTag(null); this.closeButton.setTag(null); this.cancelButton.setTag(null)
    p(view)
    i()
  }

  /**
   * Assigns rather than ORs, so any pending single-field bits are dropped. Bit 0x40000 alone
   * already selects every branch of d(). After that it calls n().
   */
  public override fun i() {
    synchronized(this) {
      dirtyFlags = 0x40000
    }
    n()
  }

  /**
   * Returns true while any bit is pending, whether it came from m(), i() or the initial value.
   */
  public override fun g(): Boolean {
    synchronized(this) {
      if (dirtyFlags != 0L) {
        return true
      }
    }
    return false
  }

  // Marks the binding dirty for the changed view model property.
  public override fun m(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
    // Only the observed object in slot 0 is handled; changes from other slots report that nothing
    // was recorded.
    if (localFieldId != 0) {
      return false
    }
    // The result is unused, but a non-null sender of another type makes this cast throw
    // ClassCastException.
    sender as BookingItemViewModel?
    when (fieldId) {
      // Field 0 sets bit 0x1, which every mask in d() includes, so it rebinds all views.
      0 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
      // Each remaining field maps to a single bit that exactly one mask in d() tests. For example,
      // field 80 sets 0x2, which only 0x40003 covers, so only the date text is rebuilt.
      80 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
      53 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x4L }
      78 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x8L }
      61 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
      31 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
      34 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x40L }
      168 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x80L }
      94 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x100L }
      16 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x200L }
      17 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x400L }
      45 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x800L }
      46 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x1000L }
      8 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x2000L }
      23 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x4000L }
      32 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x8000L }
      22 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x10000L }
      35 -> synchronized(this) { dirtyFlags = dirtyFlags or 0x20000L }
      else -> return false
    }
    return true
  }

  /**
   * Locals keep their defaults (null text, visibility 0, false, 0f) when the view model is null. A
   * null model therefore clears the texts, padding and start drawable, leaves the controlled views
   * visible and disables the action button.
   */
  public override fun d() {
    var badgeVisibility: Int = 0
    var dirtyFlagsLocal: Long = 0
    var iconVisibility: Int = 0
    var roleText: String? = null
    var titleVisibility: Int = 0
    var subtitleText: String? = null
    var actionButtonEnabled: Boolean = false
    var actionButtonText: CharSequence? = null
    var actionButtonVisibility: Int = 0
    var buttonIconX: Float = 0.toFloat()
    var actionButtonIconDrawable: Drawable? = null
    var detailsText: CharSequence? = null
    var subtitleVisibility: Int = 0
    var displayDate: String? = null
    var titleText: String? = null
    var descriptionText: CharSequence? = null
    var a11ydate: String? = null
    var timeText: String? = null
    // The mask is copied and cleared under the lock, so a property change that arrives during this
    // pass sets a fresh bit that stays for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlagsLocal = dirtyFlags
      dirtyFlags = 0
    }
    val viewModel: BookingItemViewModel? = this.viewModel

    // 0x7ffff covers every bit from 0x1 to 0x40000, which is every bit that m() or i() can set.
    if ((dirtyFlagsLocal and 0x7ffff) != 0L) {
      // The role label depends on the booking type ordinal: 1, 2 and 3 each pick their own string,
      // and any other ordinal gets a fallback. A null context gives an empty label.
      if ((dirtyFlagsLocal and 0x40009) != 0L && viewModel != null) {
        val viewModelContext = viewModel.context
        if (viewModelContext == null) {
          roleText = ""
        } else {
          roleText = when (viewModel.booking.type.ordinal) {
            1 -> viewModelContext.getString(2131951668)
            2 -> viewModelContext.getString(2131952475)
            3 -> viewModelContext.getString(2131951658)
            else -> viewModelContext.getString(2131952756)
          }
        }
      }
      // The icon is hidden (8, GONE) when the model is disabled or when the status maps to case 1
      // in the switch map. Otherwise it is shown (0, VISIBLE).
      if ((dirtyFlagsLocal and 0x40021) != 0L && viewModel != null) {
        if (viewModel.enabled) {
          val viewModelBookingStatusOptionalCase =
              BookingTypeSwitchMap.`$SwitchMap$com$ixrania$condeco$domain$model$BookingType`[viewModel.booking.status.ordinal]
          when (viewModelBookingStatusOptionalCase) {
            1 -> {
              iconVisibility = 8
            }
            else -> {
              iconVisibility = 0
            }
          }
        } else {
          iconVisibility = 8
        }
      }
      // Unlike most blocks, this one also runs for a null view model, and in that case it leaves
      // the subtitle visible. It hides the subtitle only when a model has no userExtra.
      if ((dirtyFlagsLocal and 0x40401) != 0L) {
        if (viewModel != null && viewModel.booking.userExtra == null) {
          subtitleVisibility = 8
        } else {
          subtitleVisibility = 0
        }
      }
      // The text stays empty when there is no context or no userExtra. Otherwise the user's full
      // name is placed into a format string.
      if ((dirtyFlagsLocal and 0x40201) != 0L && viewModel != null) {
        val viewModelContext = viewModel.context
        subtitleText = ""
        if (viewModelContext != null) {
          val viewModelBookingUserExtra = viewModel.booking.userExtra
          if (viewModelBookingUserExtra != null) {
            val viewModelContextGetStringRViewModelId = viewModelContext.getString(2131951725, viewModelBookingUserExtra.fullName)
            if (viewModelContextGetStringRViewModelId != null) {
              subtitleText = viewModelContextGetStringRViewModelId
            }
          }
        }
      }
      if ((dirtyFlagsLocal and 0x41001) != 0L && viewModel != null) {
        val viewModelContext = viewModel.context
        if (viewModelContext == null) {
          // A null context leaves the bottom padding at 0.
          buttonIconX = 0f
        } else {
          val viewModelBooking = viewModel.booking
          val viewModelBookingBookingStatus = viewModelBooking.status
          // Bottom padding is added for NotReady, or for ReadyToCheckIn at a location that asks for
          // self-certification while the status is not Certified.
          if (viewModelBookingBookingStatus == BookingStatus.NotReady) {
            buttonIconX = viewModelContext.getResources().getDimension(2131165310)
          } else if (viewModelBookingBookingStatus == BookingStatus.ReadyToCheckIn
              && viewModelBooking.floor.location.enableSelfCertification
              && viewModel.selfCertificationStatusData.status != SelfCertificationStatus.Certified) {
            buttonIconX = viewModelContext.getResources().getDimension(2131165310)
          } else {
            buttonIconX = 0f
          }
        }
      }
      if ((dirtyFlagsLocal and 0x40041) != 0L && viewModel != null) {
        val viewModelBooking = viewModel.booking
        // The badge shows only when the booking starts today in the device time zone and the location
        // asset URL is not blank.
        if (!DateUtils.isToday(viewModelBooking.start.getTime())
            || viewModelBooking.floor.location.assetURL.isBlank()) {
          badgeVisibility = 8
        } else {
          badgeVisibility = 0
        }
      }
      // The drawable is loaded only for ReadyToRelease with a context. In every other case it
      // stays null, and the apply step then removes the title's start drawable.
      if ((dirtyFlagsLocal and 0x40801) != 0L && viewModel != null) {
        val viewModelContext = viewModel.context
        if (viewModelContext != null && viewModel.booking.status == BookingStatus.ReadyToRelease) {
          val drawableLock = ResourceHolder.lock
          actionButtonIconDrawable = DrawableLoader.getDrawable(viewModelContext, 2131230980)
        }
      }
      // The title is the fixed string for switch-map case 1. Otherwise it is a check-in window,
      // but only when the group requires check-in; in every other case it stays empty.
      if ((dirtyFlagsLocal and 0x44001) != 0L && viewModel != null) {
        val viewModelContext = viewModel.context
        titleText = ""
        if (viewModelContext != null) {
          val viewModelBooking = viewModel.booking
          val viewModelBookingStatusOptionalCase =
              BookingTypeSwitchMap.`$SwitchMap$com$ixrania$condeco$domain$model$BookingType`[viewModelBooking.status.ordinal]
          when (viewModelBookingStatusOptionalCase) {
            1 -> {
              titleText = viewModelContext.getString(2131951796)
            }
            else -> {
              val viewModelGroupSettings = viewModel.groupSettings
              if (viewModelGroupSettings.isCheckInRequired) {
                // Type ordinal 2 uses the PM start and period, and every other type uses the AM
                // pair. The end is the start plus the period in minutes, so a 9:00 start with a
                // period of 30 ends at 9:30. Both ends go through the same formatting calls before
                // filling the format string.
                when (viewModelBooking.type.ordinal) {
                  2 -> {
                    val checkInStartTimePM = viewModelGroupSettings.checkInStartTimePM
                    val startText = CommonUtils.toLowerLocale("getDefault(...)",
                        formatTimeAndTransform(checkInStartTimePM, checkInStartTimePM, "format(...)", " ", ""), "toLowerCase(...)")
                    val checkInEndTimePM = viewModelGroupSettings.checkInStartTimePM.plusMinutes(viewModelGroupSettings.checkInPeriodPM.toLong())
                    val endText = CommonUtils.toLowerLocale("getDefault(...)",
                        formatTimeAndTransform(checkInEndTimePM, checkInEndTimePM, "format(...)", " ", ""), "toLowerCase(...)")
                    titleText = viewModelContext.getString(2131951798, startText, endText)
                  }
                  else -> {
                    val checkInStartTimeAM = viewModelGroupSettings.checkInStartTimeAM
                    val startText = CommonUtils.toLowerLocale("getDefault(...)",
                        formatTimeAndTransform(checkInStartTimeAM, checkInStartTimeAM, "format(...)", " ", ""), "toLowerCase(...)")
                    val checkInEndTimeAM = viewModelGroupSettings.checkInStartTimeAM.plusMinutes(viewModelGroupSettings.checkInPeriodAM.toLong())
                    val endText = CommonUtils.toLowerLocale("getDefault(...)",
                        formatTimeAndTransform(checkInEndTimeAM, checkInEndTimeAM, "format(...)", " ", ""), "toLowerCase(...)")
                    titleText = viewModelContext.getString(2131951798, startText, endText)
                  }
                }
              }
            }
          }
        }
      }
      // The action button's visibility uses the raw status ordinal, not the switch map. Ordinal 1
      // depends on the rule below, ordinal 2 always shows the button, and any other ordinal, or a
      // disabled model, hides it.
      if ((dirtyFlagsLocal and 0x60001) != 0L && viewModel != null) {
        if (viewModel.enabled) {
          val viewModelBooking = viewModel.booking
          val viewModelBookingBookingStatusOptionalCase = viewModelBooking.status.ordinal
          when (viewModelBookingBookingStatusOptionalCase) {
            1 -> {
              // Shown only when the booking is not bookingId 0 with a Fixed desk type, and either
              // the location asks for no self-certification or it is Certified.
              val viewModelBookingStatusReadyToCheckIn = ((viewModelBooking.bookingId != 0) || ((viewModelBooking.deskWSType) != (DeskWSType.Fixed))) && ((!(viewModelBooking.floor.location.enableSelfCertification)) || (viewModel.selfCertificationStatusData.status == SelfCertificationStatus.Certified))
              if (viewModelBookingStatusReadyToCheckIn) {
                actionButtonVisibility = 0
              } else {
                actionButtonVisibility = 8
              }
            }
            2 -> {
              actionButtonVisibility = 0
            }
            else -> {
              actionButtonVisibility = 8
            }
          }
        } else {
          actionButtonVisibility = 8
        }
      }
      // The value is copied as it is. Like the time block below, this block runs even for a null
      // model, but then assigns nothing.
      if ((dirtyFlagsLocal and 0x40011) != 0L) {
        if (viewModel != null) {
          descriptionText = viewModel.truncatedSubject
        }
      }
      if ((dirtyFlagsLocal and 0x40101) != 0L && viewModel != null) {
        val viewModelContext = viewModel.context
        if (viewModelContext == null) {
          detailsText = ""
        } else {
          val viewModelBooking = viewModel.booking
          var viewModelBookingFloorName = viewModelBooking.floor.name
          // An empty floor name is replaced by a string built from the floor number.
          if (viewModelBookingFloorName.length == 0) {
            viewModelBookingFloorName = viewModelContext.getString(2131952052, viewModelBooking.floor.floorNum)
          }
          val newSpannableStringBuilderViewModelBookingFloorName = SpannableStringBuilder()
          detailsText = newSpannableStringBuilderViewModelBookingFloorName
          newSpannableStringBuilderViewModelBookingFloorName.append(viewModelBookingFloorName)
          // Builds "floor, location, country", skipping empty parts; floor "F2", location "Hall" and country
          // "North" give "F2, Hall, North".
          if (viewModelBooking.floor.location.name.length > 0) {
            // Location names longer than 40 characters are shortened with an ellipsis.
            val viewModelBookingFloorBuildingSiteSpaceName: String
            // The length test uses the trimmed name, but the short branch appends the untrimmed
            // name. A 45-character name becomes its first 40 trimmed characters plus three dots,
            // 43 characters in all.
            if (viewModelBooking.floor.location.name.trim().length > 40) {
              viewModelBookingFloorBuildingSiteSpaceName = viewModelBooking.floor.location.name.trim().subSequence(0, 40).toString() + "..."
            } else {
              viewModelBookingFloorBuildingSiteSpaceName = viewModelBooking.floor.location.name
            }
            newSpannableStringBuilderViewModelBookingFloorName.append(", " + viewModelBookingFloorBuildingSiteSpaceName)
          }
          if (viewModelBooking.floor.location.country.name.length > 0) {
            newSpannableStringBuilderViewModelBookingFloorName.append(", " + viewModelBooking.floor.location.country.name)
          }
        }
      }
      if ((dirtyFlagsLocal and 0x40081) != 0L) {
        if (viewModel != null) {
          timeText = viewModel.displayName
        }
      }
      // Status ordinal 1 gets the check-in text with an icon, ordinal 2 gets a second string, and
      // anything else gets empty text. A null context also gives empty text.
      if ((dirtyFlagsLocal and 0x50001) != 0L && viewModel != null) {
        val viewModelContext = viewModel.context
        if (viewModelContext == null) {
          actionButtonText = ""
        } else {
          val viewModelBooking = viewModel.booking
          val viewModelBookingBookingStatusOptionalCase = viewModelBooking.status.ordinal
          when (viewModelBookingBookingStatusOptionalCase) {
            1 -> {
              // The three leading spaces leave room for the icon, whose ImageSpan covers only the
              // first character. If the icon loader returns null, the spaces remain as plain text.
              val newSpannableStringBuilderViewModelContextGetStringRViewModelId =
                  SpannableStringBuilder("   " + viewModelContext.getString(2131951794))
              actionButtonText = newSpannableStringBuilderViewModelContextGetStringRViewModelId
              val actionIcon = com.bumptech.glide.d_2.k(viewModelContext, 2131230982,
                  viewModelContext.getResources().getDimension(2131165399))
              if (actionIcon != null) {
                newSpannableStringBuilderViewModelContextGetStringRViewModelId.setSpan(ImageSpan(actionIcon), 0, 1, 34)
              }
              // Without QR scan support, the spanned text is discarded in favour of the plain
              // string, so no icon is shown.
              if (!viewModelBooking.isQRScanSupported) {
                actionButtonText = viewModelContext.getString(2131951794)
              }
            }
            2 -> {
              actionButtonText = viewModelContext.getString(2131951795)
            }
            else -> {
              actionButtonText = ""
            }
          }
        }
      }
      // The date shows the short weekday, day and short month in the device locale and time zone,
      // and a new SimpleDateFormat is built on each pass.
      if ((dirtyFlagsLocal and 0x40003) != 0L && viewModel != null) {
        if (viewModel.context == null) {
          displayDate = ""
        } else {
          val newSimpleDateFormatEEEDMMMLocaleGetDefault: DateFormat = SimpleDateFormat("EEE, d MMM", Locale.getDefault())
          newSimpleDateFormatEEEDMMMLocaleGetDefault.setTimeZone(TimeZone.getDefault())
          displayDate = newSimpleDateFormatEEEDMMMLocaleGetDefault.format(viewModel.booking.start)
        }
      }
      // This is the same bookingId 0 with Fixed desk type test used by the action button rule:
      // such bookings hide the title, and all other bookings show it.
      if ((dirtyFlagsLocal and 0x42001) != 0L && viewModel != null) {
        val viewModelBooking = viewModel.booking
        if (viewModelBooking.bookingId == 0 && viewModelBooking.deskWSType == DeskWSType.Fixed) {
          titleVisibility = 8
        } else {
          titleVisibility = 0
        }
      }
      // The button is enabled for status ordinals 1 and 2, the same ordinals for which the
      // visibility block can show it.
      if ((dirtyFlagsLocal and 0x48001) != 0L && viewModel != null) {
        val viewModelBookingStatusOptionalCase = viewModel.booking.status.ordinal
        when (viewModelBookingStatusOptionalCase) {
          1, 2 -> {
            actionButtonEnabled = true
          }
          else -> {
            actionButtonEnabled = false
          }
        }
      }
      // The spoken form uses the full weekday name, unlike the visible date, which uses the short
      // one.
      if ((dirtyFlagsLocal and 0x40005) != 0L && viewModel != null) {
        if (viewModel.context == null) {
          a11ydate = ""
        } else {
          a11ydate = FragmentUtils.formatDate("EEEE, d MMM", viewModel.booking.start)
        }
      }
    }
    // setCompoundDrawablesRelative uses the drawable's bounds as given, so they are set to the
    // intrinsic size first. The other three slots are read back, so only the start drawable
    // changes.
    if ((dirtyFlagsLocal and 0x40801) != 0L) {
      val titleView = this.titleView
      if (actionButtonIconDrawable != null) {
        actionButtonIconDrawable.setBounds(0, 0, actionButtonIconDrawable.getIntrinsicWidth(), actionButtonIconDrawable.getIntrinsicHeight())
      }
      val compoundDrawablesRelative = titleView.getCompoundDrawablesRelative()
      titleView.setCompoundDrawablesRelative(actionButtonIconDrawable, compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3])
    }
    if ((dirtyFlagsLocal and 0x41001) != 0L) {
      val titleView: View = this.titleView
      // Rounds to whole pixels; a non-zero dimension that rounds to 0 becomes 1 or -1.
      val roundedPadding = (0.5f + buttonIconX).toInt()
      // For example, 12.4 becomes 12. 0.3 gives 0.8, which truncates to 0 and so becomes 1. -0.7
      // gives -0.2, which truncates to 0 and so becomes -1. Left, top and right padding are kept
      // as they are.
      val bottomPadding = if (roundedPadding != 0) roundedPadding else if (buttonIconX == 0f) 0 else if (buttonIconX > 0f) 1 else -1
      titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(), bottomPadding)
    }
    if ((dirtyFlagsLocal and 0x42001) != 0L) {
      this.titleView.setVisibility(titleVisibility)
    }
    if ((dirtyFlagsLocal and 0x44001) != 0L) {
      BindingAdapters.setText(this.titleView, titleText)
    }
    if ((dirtyFlagsLocal and 0x40201) != 0L) {
      BindingAdapters.setText(this.subtitleView, subtitleText)
    }
    if ((dirtyFlagsLocal and 0x40401) != 0L) {
      this.subtitleView.setVisibility(subtitleVisibility)
    }
    if ((dirtyFlagsLocal and 0x40009) != 0L) {
      BindingAdapters.setText(this.roleView, roleText)
    }
    if ((dirtyFlagsLocal and 0x40021) != 0L) {
      this.iconView.setVisibility(iconVisibility)
    }
    if ((dirtyFlagsLocal and 0x48001) != 0L) {
      this.actionButton.setEnabled(actionButtonEnabled)
    }
    if ((dirtyFlagsLocal and 0x50001) != 0L) {
      BindingAdapters.setText(this.actionButton, actionButtonText)
    }
    if ((dirtyFlagsLocal and 0x60001) != 0L) {
      this.actionButton.setVisibility(actionButtonVisibility)
    }
    if ((dirtyFlagsLocal and 0x40041) != 0L) {
      this.badgeView.setVisibility(badgeVisibility)
    }
    if ((dirtyFlagsLocal and 0x40101) != 0L) {
      BindingAdapters.setText(this.detailsView, detailsText)
    }
    if ((dirtyFlagsLocal and 0x40011) != 0L) {
      BindingAdapters.setText(this.descriptionView, descriptionText)
    }
    if ((dirtyFlagsLocal and 0x40003) != 0L) {
      BindingAdapters.setText(this.dateView, displayDate)
    }
    // The date text and its spoken description have separate bits, so a change to one of them
    // leaves the other untouched.
    if ((dirtyFlagsLocal and 0x40005) != 0L) {
      if (androidx.databinding.l_2.k >= 4) {
        this.dateView.setContentDescription(a11ydate)
      }
    }
    // timeView receives the view model's displayName unchanged; no time formatting happens here.
    if ((dirtyFlagsLocal and 0x40081) != 0L) {
      BindingAdapters.setText(this.timeView, timeText)
    }
  }
}
