/*
 * Handles clicks for four screens, with kind choosing which one and the four untyped constructor
 * values holding that screen's arguments in a fixed order. Kind 0 flips a favourite flag on a
 * meeting-title dialogue, refreshes its hint and, for the "booking_title" dialogue, passes the
 * room and new flag to the create-booking presenter. Kinds 1, 2 and the remaining case build an
 * asset web URL from a non-blank base URL, a user email, context info and an asset name. They then
 * open it through whichever parent controller or presenter the calling screen has. A value that
 * doesn't match the type its kind expects throws ClassCastException only when the view is clicked.
 */
package app.arguments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import utils.FragmentFinder
import app.databinding.SearchBarBinding2
import dialogue.DialogueHost
import app.model.Defaults
import app.model.Room
import app.model.RoomInfo
import app.search.BookingCreatedDialogueListener
import app.search.CreateBookingPresenter
import app.ui.state.BookingInfo
import app.ui.state.IndexedScreen
import utils.FragmentUtils
import com.ixrania.condeco.application.dialogue.FragmentMeetingTitleDialogue
import com.ixrania.condeco.application.home.createbooking.FragmentCreateBooking
import com.ixrania.condeco.application.home.editbooking.FragmentViewEditBooking
import com.ixrania.deskbooking.application.main.BookingStackPusher
import com.ixrania.deskbooking.application.main.BookingsRefresher2
import com.ixrania.deskbooking.application.main.FragmentTodayBookingsList
import com.ixrania.deskbooking.application.main.MainScreenController
import com.ixrania.deskbooking.application.main.ShowWebUrlViewState
import com.ixrania.deskbooking.application.main.AndroidTodayBookingPresenter
import com.ixrania.deskbooking.application.main.AndroidMainPresenter
import io.reactivex.rxjava3.core.Completable
import sdk.pendo.io.i1.m_2

// One listener shared by several screens; kind selects which click target is handled.
class BookingClickHandler(
    val kind : Int,
    val onClickFirst : Any?,
    val onClickSecond : Any?,
    val onClickThird : Any?,
    val onClickFourth : Any?
) : View.OnClickListener {
    /**
     * The clicked view v is ignored; every input comes from the constructor, and any kind other
     * than 0, 1 or 2, negatives included, takes the else branch.
     */
    override fun onClick(v: View?) {
        when(kind){
            0->{
                val thiz = onClickFirst as FragmentMeetingTitleDialogue
                val context = onClickSecond as Context
                val viewBinding = onClickThird as SearchBarBinding2
                val args = onClickFourth as Bundle

                // Toggle the flag and refresh the hint text to match it
                thiz.favoured = !thiz.favoured

                // The label is read after the toggle, so it shows the new state: a flag going from
                // false to true gets the favoured label.
                viewBinding.hint.text = FragmentFinder.favouriteLabel(context, thiz.favoured)
                // The candidates are the dialogue's parent fragment and its activity; with no host
                // found, the click stops after the toggle and hint update.
                val host = FragmentFinder.find(DialogueHost::class, listOf(thiz.parentFragment,thiz.activity))
                if(host != null) {
                    // From API 33 the room is read through m_2.v; earlier it comes from the
                    // "arg_room" parcelable. A thrown exception, a missing value or a non-Room
                    // value all fall back to Defaults.defaultDesk, so room is never null.
                    val room : Room = try{if(Build.VERSION.SDK_INT >= 33){m_2.v(args) as? Room}else{args.getParcelable<Parcelable>("arg_room") as? Room}}catch(e : Exception){null} ?: Defaults.defaultDesk
                    val listener = host.resolve(BookingCreatedDialogueListener::class) as BookingCreatedDialogueListener?
                    if(listener != null) {
                        Unit.run {
                            val text2 = viewBinding.input.editableText
                            val favoured = thiz.favoured
                            thiz.run {
                                // A null tag becomes "", which matches no branch; only the
                                // "booking_title" tag forwards the room and flag.
                                when(tag ?: ""){
                                    "booking_title"->{
                                        // The cast assumes this provider yields a
                                        // CreateBookingPresenter; anything else throws
                                        // ClassCastException.
                                        val p = (listener.fragment.presenterProvider.get() as CreateBookingPresenter)
                                        p.updateRoomStatus(room, favoured)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1->{
                val assetUrl = onClickFirst as String
                val userEmail = onClickSecond as String
                val thiz = onClickThird as FragmentCreateBooking
                val roomInfo = onClickFourth as RoomInfo

                // An empty or whitespace-only asset URL makes the click do nothing.
                if(!assetUrl.isBlank()) {
                    val bookingUrl = FragmentUtils.buildAssetUrl(assetUrl, userEmail, FragmentUtils.contextInfo(thiz.requireContext()), roomInfo.room.name)
                    // The URL opens through the nearest MainScreenController found from this
                    // fragment; with none found, nothing opens.
                    FragmentUtils.findParentOfType(thiz, MainScreenController::class)?.openUrl(bookingUrl) ?: Completable.error(
                        NotImplementedError()
                    )
                }
            }
            2->{
                val assetUrl = onClickFirst as String
                val userEmail = onClickSecond as String
                val thiz = onClickThird as FragmentViewEditBooking
                val roomInfo = onClickFourth as RoomInfo

                if(!assetUrl.isBlank()) {
                    val bookingUrl = FragmentUtils.buildAssetUrl(assetUrl, userEmail, FragmentUtils.contextInfo(thiz.requireContext()), roomInfo.room.name)
                    // Here the URL opens through the AndroidMainPresenter that the found
                    // BookingsRefresher2's activity provides.
                    FragmentUtils.findParentOfType(thiz, BookingsRefresher2::class)?.run {
                        (activity.screenProvider.get() as AndroidMainPresenter).openUrl(bookingUrl)
                    } ?: Completable.error(
                        NotImplementedError()
                    )
                }
            }
            else->{
                val assetUrl = onClickFirst as String
                val userEmail = onClickSecond as String
                val thiz = onClickThird as FragmentTodayBookingsList
                val bookingInfo = onClickFourth as BookingInfo

                if(!assetUrl.isBlank()) {
                    // Like kinds 1 and 2, the last URL argument is the booked asset's name: here
                    // the desk's.
                    val bookingUrl = FragmentUtils.buildAssetUrl(assetUrl, userEmail, FragmentUtils.contextInfo(thiz.requireContext()), bookingInfo.booking.deskName)

                    // With no BookingStackPusher found, no state is pushed and nothing is shown.
                    FragmentUtils.findParentOfType(thiz, BookingStackPusher::class)?.run {
                        (fragment.presenter as AndroidTodayBookingPresenter).run {
                            // Push the web view state and show whatever is now on top
                            viewStates.push(ShowWebUrlViewState(bookingUrl))
                            // peek returns the state just pushed, so the web URL view becomes the
                            // one shown.
                            showViewState(viewStates.peek())
                        }
                    }
                }
            }
        }
    }
}
