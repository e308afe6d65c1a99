/*
 * Binds a screen of eight included option rows, a retry button and two standalone views to a list
 * view model and a click handler. Property changes reported through m() become bits in
 * mDirtyFlags, set under a lock, and g() reports pending work when those bits or any include say
 * so. d() takes and clears the flags, then rebuilds only the rows, click listeners and
 * visibilities whose masks intersect them, and hands the results to the includes. i() sets the
 * full-rebind bit, so the constructor's closing call to it makes the first d() pass refresh
 * everything.
 */
package app.databinding

import androidx.databinding.ViewDataBinding.IncludedLayouts
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.l_2
import app.arguments.ClickDispatcher
import app.booking.model.OptionCellModel
import app.search.BookingSummaryViewModel
import app.search.CreateBookingClickListener
import app.util.BindingAdapters

/**
 * Index 1 of bindings is cast to the retry Button, indices 5 to 12 to the include bindings passed
 * to the parent, and the companion block registers includes at those same indices.
 */
class CellOptionEditBinding private constructor(
  view: View,
  bindings: Array<Any?>
) : ListScreenBinding(null, view, bindings[1] as Button, bindings[12] as OptionRowBinding2, bindings[5] as ImageCardBinding2, bindings[10] as ImageCardBinding2, bindings[7] as ImageCardBinding2, bindings[6] as ImageCardBinding2, bindings[8] as ImageCardBinding2, bindings[9] as ImageCardBinding2, bindings[11] as ImageCardBinding2) {
  /**
   * Starts with every bit set, so the binding counts as dirty until i() replaces it; each bit
   * marks one input that d() must apply, and 0x100000 is part of every mask d() checks.
   */
  @JvmField
  var mDirtyFlags: Long = -1L

  @JvmField
  val editOptionOne: View

  @JvmField
  val editOptionTwo: View

  /**
   * The 14 passed here matches the slots the primary constructor and init read, indices 0 through
   * 13.
   */
  constructor(view: View) : this(view, l_2.k(view, 14, sIncludes, sViewsWithIds))

  init {
    // The scroll container is only type-checked, it is not kept
    bindings[13] as ScrollView?
    retryButton.setTag(null)
    (bindings[0] as ConstraintLayout).setTag(null)
    (bindings[2] as LinearLayout).setTag(null)
    // Indices 3 and 4 are kept as fields because d() switches their visibility together with the
    // fifth and seventh items.
    this.editOptionOne = bindings[3] as View
    this.editOptionOne.setTag(null)
    this.editOptionTwo = bindings[4] as View
    this.editOptionTwo.setTag(null)
    // j on every include is pointed at this binding before p and i() run.
    navBar?.j = this
    firstItem?.j = this
    secondItem?.j = this
    thirdItem?.j = this
    fourthItem?.j = this
    fifthItem?.j = this
    sixthItem?.j = this
    seventhItem?.j = this
    // This closing call leaves only the full-rebind bit set, so the first d() pass builds every
    // row, listener and visibility.
    p(view)
    i()
  }

  /**
   * Assigns rather than ORs, dropping the initial -1 so only 0x100000 remains; that bit is in
   * every mask d() tests, e.g. 0x100041 for the people row. The includes are then reset in the
   * same order g() and d() use.
   */
  public override fun i() {
    synchronized(this) {
      mDirtyFlags = 0x100000L
    }
    firstItem.i()
    fourthItem.i()
    thirdItem.i()
    fifthItem.i()
    sixthItem.i()
    secondItem.i()
    seventhItem.i()
    navBar.i()
    n()
  }

  /**
   * Own flags are checked under the lock first; the includes are then asked in turn and the first
   * true stops the scan, so later includes are not queried.
   */
  public override fun g(): Boolean {
    synchronized(this) {
      if (mDirtyFlags != 0L) {
        return true
      }
    }
    if (firstItem.g()) {
      return true
    }
    if (fourthItem.g()) {
      return true
    }
    if (thirdItem.g()) {
      return true
    }
    if (fifthItem.g()) {
      return true
    }
    if (sixthItem.g()) {
      return true
    }
    if (secondItem.g()) {
      return true
    }
    if (seventhItem.g()) {
      return true
    }
    if (navBar.g()) {
      return true
    }
    return false
  }

  /**
   * Maps a change on field localFieldId to a dirty bit. For the model and binding fields only
   * fieldId 0 counts, while field 6, the list view model, spreads several fieldIds over the bits
   * of the rows they affect. Example: fieldId 72 on field 6 sets 0x4, the same bit as field 2, so
   * d() rebuilds the to row under mask 0x100044. Any unlisted pair returns false and leaves the
   * flags untouched.
   */
  public override fun m(
    localFieldId: Int,
    fieldId: Int,
    value: Any?
  ): Boolean {
    var handled = true
    when (localFieldId) {
      0 -> {
        // The cast only checks the type; a value of another type throws ClassCastException before
        // any flag is set.
        value as OptionCellModel?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
          }
        } else {
          handled = false
        }
      }
      1 -> {
        value as ImageCardBinding2?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
          }
        } else {
          handled = false
        }
      }
      2 -> {
        value as OptionCellModel?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
          }
        } else {
          handled = false
        }
      }
      3 -> {
        value as OptionCellModel?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
          }
        } else {
          handled = false
        }
      }
      4 -> {
        value as OptionCellModel?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
          }
        } else {
          handled = false
        }
      }
      5 -> {
        value as OptionCellModel?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
          }
        } else {
          handled = false
        }
      }
      // Besides fieldId 0, which sets 0x40, a bit every row mask in d() includes, fieldIds 123 and
      // 153 set 0x40000 and 0x80000, which only the capacity and time-zone visibility masks test.
      6 -> {
        value as BookingSummaryViewModel?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
          }
        } else if (fieldId == 51) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
          }
        } else if (fieldId == 96) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000L
          }
        } else if (fieldId == 75) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
          }
        } else if (fieldId == 123) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40000L
          }
        } else if (fieldId == 122) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
          }
        } else if (fieldId == 129) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
          }
        } else if (fieldId == 72) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
          }
        } else if (fieldId == 153) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80000L
          }
        } else if (fieldId == 152) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
          }
        } else if (fieldId == 14) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
          }
        } else {
          handled = false
        }
      }
      7 -> {
        value as OptionCellModel?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
          }
        } else {
          handled = false
        }
      }
      8 -> {
        value as ImageCardBinding2?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
          }
        } else {
          handled = false
        }
      }
      9 -> {
        value as ImageCardBinding2?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
          }
        } else {
          handled = false
        }
      }
      10 -> {
        value as ImageCardBinding2?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400L
          }
        } else {
          handled = false
        }
      }
      11 -> {
        value as ImageCardBinding2?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x800L
          }
        } else {
          handled = false
        }
      }
      12 -> {
        value as ImageCardBinding2?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1000L
          }
        } else {
          handled = false
        }
      }
      13 -> {
        value as OptionRowBinding2?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
          }
        } else {
          handled = false
        }
      }
      14 -> {
        value as OptionCellModel?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4000L
          }
        } else {
          handled = false
        }
      }
      15 -> {
        value as ImageCardBinding2?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8000L
          }
        } else {
          handled = false
        }
      }
      16 -> {
        value as OptionCellModel?
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10000L
          }
        } else {
          handled = false
        }
      }
      else -> handled = false
    }
    return handled
  }

  public override fun d() {
    var dirtyFlags: Long = 0L
    // Reading and zeroing in one locked step means a change m() reports while this pass runs stays
    // set for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags
      mDirtyFlags = 0L
    }
    val handler = settingsViewModel
    val viewModel = listViewModel
    // Listeners are rebuilt only when 0x20000 or 0x100000 is set; i() supplies 0x100000.
    val listenerFlags = 0x120000L and dirtyFlags
    var sixthItemClickListener: CreateBookingClickListener? = null
    var thirdItemClickListener: CreateBookingClickListener? = null
    var fourthItemClickListener: CreateBookingClickListener? = null
    var secondItemClickListener: CreateBookingClickListener? = null
    var navBarClickListener: ClickDispatcher? = null
    var retryClickListener: CreateBookingClickListener? = null
    var firstItemClickListener: CreateBookingClickListener? = null
    var fifthItemClickListener: CreateBookingClickListener? = null
    // If those bits are set but there is no handler, every listener stays null and the setters
    // below clear the old ones.
    if (listenerFlags != 0L && handler != null) {
      val fragment = handler.fragment
      val binding = handler.binding
      // Each item listener gets its own index from 0 to 5; the retry listener uses the constructor
      // without one.
      sixthItemClickListener = CreateBookingClickListener(fragment, binding, 2)
      thirdItemClickListener = CreateBookingClickListener(fragment, binding, 4)
      fourthItemClickListener = CreateBookingClickListener(fragment, binding, 0)
      secondItemClickListener = CreateBookingClickListener(fragment, binding, 5)
      navBarClickListener = ClickDispatcher(binding, 1)
      retryClickListener = CreateBookingClickListener(fragment, binding)
      firstItemClickListener = CreateBookingClickListener(fragment, binding, 3)
      fifthItemClickListener = CreateBookingClickListener(fragment, binding, 1)
    }
    var locationRow: OptionCellModel? = null
    var capacityRow: OptionCellModel? = null
    var countryRow: OptionCellModel? = null
    var timeZoneVisibility = 0
    var toRow: OptionCellModel? = null
    var capacityVisibility = 0
    var floorsRow: OptionCellModel? = null
    var fromRow: OptionCellModel? = null
    var peopleRow: OptionCellModel? = null
    var timeZoneRow: OptionCellModel? = null
    // 0x1d40fd is the union of every row and visibility mask below, so one test skips all row work
    // when nothing they read has changed.
    if ((dirtyFlags and 0x1d40fdL) != 0L) {
      // Each row mask is 0x100040 (full rebind or a new view model) plus that row's own bit. With
      // a null view model the row stays null, and null is still passed on.
      if ((dirtyFlags and 0x100041L) != 0L) {
        if (viewModel != null) {
          peopleRow = viewModel.getPeopleRow()
        }
        // The index given to s matches a localFieldId that m() treats as an OptionCellModel, here
        // 0 for the people row.
        s(0, peopleRow)
      }
      if ((dirtyFlags and 0x180040L) != 0L && viewModel != null) {
        val zone = viewModel.location.timeZone
        // 8 is View.GONE: the time-zone views hide only for a non-null zone that matches the
        // default; a null zone or a null view model leaves 0, visible.
        if (zone != null && BindingAdapters.isSameZone(zone, viewModel.defaultTimeZone)) {
          timeZoneVisibility = 8
        }
      }
      if ((dirtyFlags and 0x100044L) != 0L) {
        if (viewModel != null) {
          toRow = viewModel.getToRow()
        }
        s(2, toRow)
      }
      if ((dirtyFlags and 0x100048L) != 0L) {
        if (viewModel != null) {
          timeZoneRow = viewModel.getTimeZoneRow()
        }
        s(3, timeZoneRow)
      }
      if ((dirtyFlags and 0x100050L) != 0L) {
        if (viewModel != null) {
          floorsRow = viewModel.getFloorsRow()
        }
        s(4, floorsRow)
      }
      if ((dirtyFlags and 0x100060L) != 0L) {
        if (viewModel != null) {
          val capacity = viewModel.capacity
          val context = viewModel.context
          // Worked cases: capacity 0 takes a fixed string, capacity 3 formats a string with 3, and
          // any negative value gives empty text, which the visibility check below pairs with
          // hiding the row.
          val capacityText: String = if (capacity >= 0) {
            if (capacity == 0) {
              context.getString(2131951672)
            } else {
              context.getString(2131952593, capacity)
            }
          } else {
            ""
          }
          val capacityTitle: String = context.getString(2131952553)
          capacityRow = OptionCellModel(capacityTitle, capacityText)
        }
        s(5, capacityRow)
      }
      // A negative capacity hides editOptionOne and the fifth item together; a null view model
      // keeps them visible.
      if ((dirtyFlags and 0x140040L) != 0L && viewModel != null && viewModel.capacity < 0) {
        capacityVisibility = 8
      }
      if ((dirtyFlags and 0x1000c0L) != 0L) {
        if (viewModel != null) {
          fromRow = viewModel.getFromRow()
        }
        s(7, fromRow)
      }
      if ((dirtyFlags and 0x104040L) != 0L) {
        if (viewModel != null) {
          countryRow = viewModel.getCountryRow()
        }
        s(14, countryRow)
      }
      if ((dirtyFlags and 0x110040L) != 0L) {
        if (viewModel != null) {
          locationRow = viewModel.getLocationRow()
        }
        s(16, locationRow)
      }
    }
    // Guarded by the same bits as the listeners' creation, so existing listeners are replaced only
    // on a pass that rebuilt them.
    if (listenerFlags != 0L) {
      retryButton.setOnClickListener(retryClickListener)
      navBar.setClickListener(navBarClickListener)
      firstItem.setClickListener(firstItemClickListener)
      secondItem.setClickListener(secondItemClickListener)
      thirdItem.setClickListener(thirdItemClickListener)
      fourthItem.setClickListener(fourthItemClickListener)
      fifthItem.setClickListener(fifthItemClickListener)
      sixthItem.setClickListener(sixthItemClickListener)
    }
    // The two views in each pair share one visibility value, so they appear and vanish together.
    if ((dirtyFlags and 0x140040L) != 0L) {
      editOptionOne.setVisibility(capacityVisibility)
      fifthItem.root.setVisibility(capacityVisibility)
    }
    if ((dirtyFlags and 0x180040L) != 0L) {
      editOptionTwo.setVisibility(timeZoneVisibility)
      seventhItem.root.setVisibility(timeZoneVisibility)
    }
    // Rows go to includes by position, not by name: people to navBar, country to firstItem, to to
    // secondItem, floors to thirdItem, location to fourthItem, capacity to fifthItem, from to
    // sixthItem and time zone to seventhItem.
    if ((dirtyFlags and 0x100041L) != 0L) {
      navBar.setItem(peopleRow)
    }
    if ((dirtyFlags and 0x104040L) != 0L) {
      firstItem.setItem(countryRow)
    }
    if ((dirtyFlags and 0x100044L) != 0L) {
      secondItem.setItem(toRow)
    }
    if ((dirtyFlags and 0x100050L) != 0L) {
      thirdItem.setItem(floorsRow)
    }
    if ((dirtyFlags and 0x110040L) != 0L) {
      fourthItem.setItem(locationRow)
    }
    if ((dirtyFlags and 0x100060L) != 0L) {
      fifthItem.setItem(capacityRow)
    }
    if ((dirtyFlags and 0x1000c0L) != 0L) {
      sixthItem.setItem(fromRow)
    }
    if ((dirtyFlags and 0x100048L) != 0L) {
      seventhItem.setItem(timeZoneRow)
    }
    // Runs on every pass, even when no mask matched, in the same include order as i() and g().
    firstItem.e()
    fourthItem.e()
    thirdItem.e()
    fifthItem.e()
    sixthItem.e()
    secondItem.e()
    seventhItem.e()
    navBar.e()
  }

  companion object {
    @JvmField
    val sIncludes: IncludedLayouts = IncludedLayouts(14)

    init {
      val includes = arrayOf("cell_option_edit", "cell_option_edit", "cell_option_edit", "cell_option_edit",
          "cell_option_edit", "cell_option_edit", "cell_option_edit", "cell_option_editable")
      // The eight include names pair with indices 5 to 12 and with eight layout ids. The first
      // seven share one id; the last, cell_option_editable, has its own, which matches the
      // OptionRowBinding2 read from index 12.
      sIncludes.M(2, intArrayOf(5, 6, 7, 8, 9, 10, 11, 12),
          intArrayOf(2131558470, 2131558470, 2131558470, 2131558470, 2131558470, 2131558470, 2131558470,
              2131558471), includes)
    }

    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      // The single entry sends the view with this id to index 13, the slot init casts to
      // ScrollView.
      sViewsWithIds.put(2131362080, 13)
    }
  }
}
