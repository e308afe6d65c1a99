/*
 * Builds the room-details screen of the edit-booking fragment from a four-part result: a server
 * base URL, the room details, a flag for the favourite control, and an email. accept clears the
 * presenter's save subscription and hides progress. Then, only while no binding tagged "room_info"
 * exists, it restyles the toolbar and inflates a tab host with two image pages. It fills the
 * feature and service lists, wires the book, share and favourite controls, and shows the binding
 * under that tag. The constructor flags decide what appears: compact hides the book button and
 * divider and picks the navigation icon, and canShare gates the share button.
 */
package app.ui.listeners

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.arguments.BookingClickHandler
import app.arguments.DispatchingClickListener
import app.databinding.TabHostBinding
import app.databinding.ViewUtils
import app.model.Room
import app.model.RoomInfo
import app.tasks.ViewRunnable
import utils.FragmentFinder
import app.ui.listeners.EditBookingView
import app.ui.pager.FragmentStateAdapter as TabPagerAdapter
import com.ixrania.condeco.R
import com.ixrania.condeco.application.home.createbooking.FragmentImage
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.condeco.domain.Model.Quadruple
import com.microsoft.intune.mam.client.widget.MAMTextView
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

/**
 * Each instance carries the booking room, used as the fallback toolbar title, plus the presenter
 * whose view is redrawn on every accepted value.
 */
class RoomInfoConsumer(
    val presenter: BookingEditPresenter,
    val compact: Boolean,
    val bookingInfo: Room,
    val canShare: Boolean
) : Consumer<Any> {
    /**
     * The value must be a Quadruple with elements in the fixed order read below; anything else
     * fails at the cast with a ClassCastException.
     */
    override fun accept(
        quad: Any,
    ) {
        (quad as Quadruple<*, *, *, *>).run {
            val serverUrl = first as String
            val info = second as RoomInfo?
            val showNote = third as Boolean
            val myEmail = fourth as String
            // The pending save subscription is dropped before any view work, so it is cleared even
            // when the view is gone and nothing else runs.
            presenter.saveSubscription.set(null)
            (presenter.view as EditBookingView?)?.run {
                (this as FragmentViewEditBooking).run {
                    showProgress("", false)
                    // A null room-details element throws here, after progress has already been
                    // hidden.
                    val roomInfo = info!!
                    val text = bookingInfo.name
                    // The room details are shown only once
                    if (!isBindingTagged("room_info")) {
                        activity?.also { activity ->
                            toolbarBinding?.also { tb ->
                                val toolbar = tb.toolbar
                                // An empty name from the server falls back to the booking room's
                                // name, so "" becomes bookingInfo.name while "Board Room" stays as
                                // is.
                                toolbar.title = roomInfo.room.name.ifEmpty { text }
                                if (ViewUtils.isTablet(activity)) {
                                    // On tablets each TextView child of the toolbar gets a
                                    // ViewRunnable posted 2000 ms later; other children are
                                    // skipped.
                                    toolbar.children.forEach { view ->
                                        if (view is TextView) {
                                            view.postDelayed(ViewRunnable(view, 3), 2000L)
                                        }
                                    }
                                }
                                // Clearing the menu first means items left by an earlier screen do
                                // not stay next to the new navigation icon.
                                toolbar.menu.clear()
                                toolbar.navigationIcon =
                                    ViewUtils.iconFor(activity, if (compact) 2131230805 else 2131230995)
                                toolbar.setNavigationOnClickListener(
                                    EditBookingClickListener(
                                        compact,
                                        this,
                                        1
                                    )
                                )
                            }
                            // Inflated with no parent and not attached; it only reaches the screen
                            // through showBinding at the end.
                            val binding = TabHostBinding.inflate(layoutInflater, null, false)
                            val adapter = TabPagerAdapter(childFragmentManager)
                            adapter.addFragment(
                                FragmentImage::class.java,
                                Bundle().apply {
                                    // The path is appended straight to the base URL with no
                                    // separator added, so the base must end with one or the path
                                    // must start with one.
                                    putString("image_url", "$serverUrl${roomInfo.roomImages}")
                                    putInt("placeholder", R.drawable.rooms)
                                },
                                getString(R.string.room_image)
                            )
                            adapter.addFragment(
                                FragmentImage::class.java,
                                Bundle().apply {
                                    putString("image_url", "$serverUrl${roomInfo.floorPlan}")
                                    putInt("placeholder", R.drawable.floor_map)
                                },
                                getString(R.string.floor)
                            )
                            binding.pager.adapter = adapter
                            binding.tabs.setupWithViewPager(binding.pager)
                            // An empty setup string shows the not-available text instead of a
                            // blank badge.
                            binding.badge.text = roomInfo.setup.ifEmpty { getString(R.string.na) }
                            // Features are sorted ignoring case, so "beamer", "Audio", "chairs"
                            // are listed as Audio, beamer, chairs, one ellipsized single line
                            // each.
                            if (roomInfo.roomFeatures.isNotEmpty()) {
                                (roomInfo.roomFeatures as Collection<String>).sortedWith(String.CASE_INSENSITIVE_ORDER).forEach { feature ->
                                    val line = MAMTextView(activity)
                                    line.layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    line.text = feature
                                    line.ellipsize = TextUtils.TruncateAt.END
                                    line.maxLines = 1
                                    line.setSingleLine(true)
                                    binding.container.addView(line)
                                }
                            } else {
                                // With no features, the list stays empty and the title shows the
                                // not-available text instead.
                                binding.title.text = getString(R.string.na)
                                binding.title.visibility = View.VISIBLE
                            }
                            // Services follow the same rules as features but go into tabContainer,
                            // and the caption carries the empty case.
                            if (roomInfo.roomServices.isNotEmpty()) {
                                (roomInfo.roomServices as Collection<String>).sortedWith(String.CASE_INSENSITIVE_ORDER).forEach { service ->
                                    val line = MAMTextView(activity)
                                    line.layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    line.text = service
                                    line.ellipsize = TextUtils.TruncateAt.END
                                    line.maxLines = 1
                                    line.setSingleLine(true)
                                    binding.tabContainer.addView(line)
                                }
                            } else {
                                binding.caption.text = getString(R.string.na)
                                binding.caption.visibility = View.VISIBLE
                            }
                            // Compact mode hides the book button but still attaches its listener.
                            binding.primaryButton.visibility = if (compact) View.GONE else View.VISIBLE
                            binding.primaryButton.text = getString(R.string.book_button)
                            binding.primaryButton.setOnClickListener(DispatchingClickListener(3, this, roomInfo))
                            val room = roomInfo.room
                            val bookingUrl = room.floor.wsType.location.assetURL
                            // The share button shows only when sharing is allowed and the location
                            // asset URL has non-whitespace text; a blank URL hides it even with
                            // canShare set.
                            binding.secondaryButton.visibility =
                                if (canShare && bookingUrl.isNotBlank()) View.VISIBLE else View.GONE
                            binding.secondaryButton.setOnClickListener(
                                BookingClickHandler(
                                    2,
                                    bookingUrl,
                                    myEmail,
                                    this,
                                    roomInfo
                                )
                            )
                            binding.divider.visibility = if (compact) View.GONE else View.VISIBLE
                            if (showNote) {
                                // The favourite state sits in a mutable holder handed to the click
                                // listener, so a click can change the value that both the listener
                                // and this label start from.
                                val favoured = Ref.BooleanRef()
                                favoured.element = room.favoured
                                binding.subtitle.text = FragmentFinder.favouriteLabel(activity, favoured.element)
                                // Raised above its siblings so the favourite label stays on top
                                // and can take clicks.
                                binding.subtitle.bringToFront()
                                binding.subtitle.setOnClickListener(
                                    SelectionClickListener(
                                        favoured,
                                        this,
                                        roomInfo,
                                        activity,
                                        binding,
                                        0
                                    )
                                )
                            }
                            // Tagging the binding "room_info" makes the check above skip this
                            // whole block on later values, so the tabs and lists are not built
                            // twice.
                            showBinding(binding, "room_info", null)
                        }
                    }
                }
            }
        }
    }
}
