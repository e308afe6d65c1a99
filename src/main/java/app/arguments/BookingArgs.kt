/*
 * Packs screen and dialogue inputs into Android Bundles under fixed string keys, which the
 * receiving fragments read back by the same strings. Each @JvmStatic builder in the companion
 * makes a fresh Bundle and writes one value per key. It then either returns the Bundle or sets it
 * as the arguments of a newly created dialogue or choice fragment. Several keys, such as
 * "arg_user", "arg_floor", "arg_wstype" and "arg_selected_slots", are written by more than one
 * builder. The two-argument constructor is separate from the bundles: it sets a layout's bottom
 * padding from the gap between the screen height and the visible window frame.
 */
package app.arguments

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.model.Booking
import app.model.Desk
import app.model.FloorPlan
import app.model.ResourceCoordinates
import app.model.Location2
import app.model.SelfCertificationStatusData
import app.model.NorteVexRecords
import app.model.WSType2
import com.ixrania.condeco.application.dialogue.FragmentMultiSelectDialogue
import com.ixrania.condeco.domain.BookingPeriod
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.Location
import com.ixrania.condeco.domain.SystemSettings
import com.ixrania.condeco.domain.model.AttendanceType
import com.ixrania.condeco.domain.model.BookingStatus
import com.ixrania.condeco.domain.model.BookingType
import com.ixrania.condeco.domain.model.DeskWSType
import com.ixrania.condeco.widget.FragmentRoundCornerDialogue
import com.ixrania.core.dialogue.FragmentDialogue
import com.ixrania.deskbooking.fragments.FragmentChoice
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Has no fields, so an instance carries no state and the builders are called through the companion
 * without one.
 */
class BookingArgs {

    /**
     * Does nothing; only the two-argument constructor has an effect.
     */
    constructor()
    
    constructor(decorView: ConstraintLayout, act: FragmentActivity) {
        val r = Rect()
        //r will be populated with the coordinates of your view that area still visible.
        decorView.getWindowVisibleDisplayFrame(r)

        // The middle term converts 50 units to pixels with the horizontal dpi. With heightPixels
        // 2400, xdpi 480 and DENSITY_DEFAULT 160 it is 480 / 160 * 50 = 150, so a visible bottom
        // of 1600 gives 2400 - 150 - 1600 = 650.
        val heightDiff = decorView.context.resources.displayMetrics.heightPixels - (act.applicationContext.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT * 50)
            .roundToInt() - r.bottom

        // Any nonzero difference, negative included, takes this branch; only an exact zero clears
        // the padding.
        if (heightDiff != 0) {
            // The check compares with heightDiff, but the value written adds 60. In the example
            // the padding becomes 710, so a later call with the same frame passes this check again
            // and rewrites 710.
            if(decorView.paddingBottom != heightDiff) {
                // setPadding also sets left, top and right to zero; only the bottom keeps a value,
                // 650 + 60 = 710 in the example.
                decorView.setPadding(0, 0, 0, heightDiff + (20 * 3))
            }
        } else {
            // Only the bottom is checked, so when it is already zero, nonzero left, top or right
            // padding is left as is.
            if(decorView.paddingBottom != 0) {
                decorView.setPadding(0, 0, 0, 0)
            }
        }
    }

    companion object {

        /**
         * A List argument that is already an ArrayList goes to putParcelableArrayList as that same
         * instance; any other List is first copied into a new ArrayList, which that method
         * requires. desks is declared ArrayList and always goes in directly.
         */
        @JvmStatic
        fun buildDeskSelectionArgs(
            user: Colleague,
            desks: ArrayList<Desk>,
            title: String,
            floor: Floor,
            isContainTodaySlots: Boolean,
            wsType: WSType2,
            isMultiDeskSelectionAllowed: Boolean,
            teamMembers: List<Colleague>,
            selectedDesks: List<Desk>,
            selectedSlots: List<Parcelable>,
        ): Bundle {
            val args = Bundle()
            args.putParcelable("arg_user", user)
            args.putParcelable("arg_wstype", wsType)
            args.putString("arg_time_title", title)
            args.putParcelable("arg_floor", floor)
            args.putBoolean("is_contain_today_slots", isContainTodaySlots)
            args.putParcelableArrayList("arg_desks", desks)
            args.putBoolean("arg_isMultiDeskSelectionAllowed", isMultiDeskSelectionAllowed)
            // The as? test sees only the ArrayList class, because element types are erased. For
            // example, an ArrayList of three colleagues passes through, while a listOf of three is
            // copied into a new ArrayList of three.
            args.putParcelableArrayList("arg_selected_team_members", teamMembers as? ArrayList<Colleague> ?: ArrayList(teamMembers))
            args.putParcelableArrayList("arg_team_desks", selectedDesks as? ArrayList<Desk> ?: ArrayList(selectedDesks))
            args.putParcelableArrayList("arg_selected_slots", selectedSlots as? ArrayList<Parcelable> ?: ArrayList(selectedSlots))
            return args
        }

        /**
         * Writes the desk-selection keys plus the floor plan, its URI, colleague, floor list and
         * team lists. bookingPeriod is stored as given under "booking_period", the key that
         * buildNorteVexArgs fills from an enum ordinal.
         */
        @JvmStatic
        fun buildFloorPlanArgs(
            user: Colleague,
            availableDesks: ArrayList<Desk>,
            title: String,
            deskResources: ArrayList<ResourceCoordinates>,
            floor: Floor,
            floorPlanUri: Uri,
            isLoadingFloorPlan: Boolean,
            presetResource: Collection<ResourceCoordinates>,
            colleague: Colleague,
            colleagueDesk: Desk,
            isContainTodaySlots: Boolean,
            wsType: WSType2,
            isMultiDeskSelectionAllowed: Boolean,
            selectedTeamMembers: List<Colleague>,
            allTeamMembers: List<Colleague>,
            selectedDesks: List<Desk>,
            selectedSlots: List<Parcelable>,
            inviteeNorteVexDeskList: List<Desk>,
            floors: Collection<Floor>,
            floorPlan: FloorPlan,
            bookingPeriod: Int,
            supportsSeeWhoIsIn: Boolean,
            currentUserId: Int,
            selectedResource: ResourceCoordinates,
            isNorteVexWorkspace: Boolean,
            isRTOSupported: Boolean
        ): Bundle {
            val args = Bundle()
            // Readers must use these key strings, such as "is_team_day_workspace", not the
            // parameter names, which differ from several of them.
            args.putBoolean("is_team_day_workspace", isNorteVexWorkspace)
            args.putParcelable("selected_resource", selectedResource)
            args.putInt("current_user_id", currentUserId)
            args.putParcelable("arg_user", user)
            args.putBoolean("isRTOSupported", isRTOSupported)
            args.putBoolean("supportsSeeWhoIsIn", supportsSeeWhoIsIn)
            args.putInt("booking_period", bookingPeriod)
            args.putParcelable("arg_wstype", wsType)
            args.putParcelable("arg_floor_plan", floorPlan)
            args.putString("arg_time_title", title)
            args.putParcelable("arg_colleague_desk", colleagueDesk)
            args.putParcelable("arg_floor", floor)
            args.putParcelable("arg_colleague", colleague)
            args.putParcelable("floor_plan_uri", floorPlanUri)
            args.putBoolean("is_contain_today_slots", isContainTodaySlots)
            args.putBoolean("is_loading_floor_plan", isLoadingFloorPlan)
            args.putParcelableArrayList("arg_desks", availableDesks)
            args.putParcelableArrayList("desk_resources", deskResources)
            // presetResource is any Collection, so a set or other non-list collection is copied
            // into an ArrayList in its iteration order.
            args.putParcelableArrayList("arg_preset_resources", presetResource as? ArrayList<ResourceCoordinates> ?: ArrayList(presetResource))
            args.putBoolean("arg_isMultiDeskSelectionAllowed", isMultiDeskSelectionAllowed)
            args.putParcelableArrayList("arg_selected_team_members", selectedTeamMembers as? ArrayList<Colleague> ?: ArrayList(selectedTeamMembers))
            args.putParcelableArrayList("arg_all_team_members", allTeamMembers as? ArrayList<Colleague> ?: ArrayList(allTeamMembers))
            args.putParcelableArrayList("arg_team_desks", selectedDesks as? ArrayList<Desk> ?: ArrayList(selectedDesks))
            args.putParcelableArrayList("arg_selected_slots", selectedSlots as? ArrayList<Parcelable> ?: ArrayList(selectedSlots))
            // The invitee desks go under a Parcelable list key that buildNorteVexArgs also fills,
            // from a List<Parcelable>.
            args.putParcelableArrayList("arg_invitee_team_day_list", inviteeNorteVexDeskList as? ArrayList<Parcelable> ?: ArrayList(inviteeNorteVexDeskList))
            args.putParcelableArrayList("arg_floor_list", floors as? ArrayList<Floor> ?: ArrayList(floors))
            return args
        }

        /**
         * Unlike the floor-plan builder, this one stores "arg_title", the records object and the
         * selected attributes. It writes the multi-desk flags under "arg_multi_desk_allowed" and
         * "arg_canBookMultipleDesks" rather than "arg_isMultiDeskSelectionAllowed", so a screen
         * reached from both paths must read the key its caller filled.
         */
        @JvmStatic
        fun buildNorteVexArgs(
            title: String,
            user: Colleague,
            colleague: Colleague,
            availableDesks: List<Desk>,
            floor: Floor,
            floorPlan: FloorPlan,
            timeTitle: String,
            preSetResources: List<ResourceCoordinates>,
            colleagueDesk: Desk,
            isContainTodaySlots: Boolean,
            wsType: WSType2,
            canBookMultipleDesks: Boolean,
            selectedAttributes: Collection<Parcelable>,
            isMultiDeskAllowed: Boolean,
            isNorteVexChooseDesk: Boolean,
            selectedMembers: List<Parcelable>,
            selectedSlots: List<Parcelable>,
            inviteeNorteVexDeskList: List<Parcelable>,
            norteVexTitle: String,
            norteVexRecords: NorteVexRecords,
            floors: Collection<Floor>,
            bookingPeriod: BookingPeriod,
            supportsSeeWhoIsIn: Boolean
        ): Bundle {
            // "arg_title", "arg_time_title" and "arg_team_day_title" are three separate keys for
            // title, timeTitle and norteVexTitle.
            val args = Bundle()
            args.putString("arg_title", title)
            args.putBoolean("supportsSeeWhoIsIn", supportsSeeWhoIsIn)
            args.putString("arg_team_day_title", norteVexTitle)
            args.putParcelable("arg_user", user)
            // Stores the enum's position, not its name: the first constant of BookingPeriod gives
            // 0, and reordering its constants changes what readers get.
            args.putInt("booking_period", bookingPeriod.ordinal)
            args.putParcelable("arg_floor", floor)
            args.putParcelable("arg_colleague", colleague)
            args.putParcelable("arg_wstype", wsType)
            args.putBoolean("arg_canBookMultipleDesks", canBookMultipleDesks)
            args.putParcelable("arg_colleague_desk", colleagueDesk)
            args.putString("arg_time_title", timeTitle)
            args.putParcelable("arg_floor_plan", floorPlan)
            args.putParcelable("arg_team_day_record", norteVexRecords)
            args.putBoolean("is_contain_today_slots", isContainTodaySlots)
            args.putParcelableArrayList("arg_desks", availableDesks as? ArrayList<Desk> ?: ArrayList(availableDesks))
            // Attributes are written under "arg_attributes" only by this builder.
            args.putParcelableArrayList("arg_attributes", selectedAttributes as? ArrayList<Parcelable> ?: ArrayList(selectedAttributes))
            args.putParcelableArrayList("arg_preset_resources", preSetResources as? ArrayList<ResourceCoordinates> ?: ArrayList(preSetResources))
            args.putBoolean("arg_multi_desk_allowed", isMultiDeskAllowed)
            // The flag goes under "arg_choose_team_day_desk"; readers must use that string.
            args.putBoolean("arg_choose_team_day_desk", isNorteVexChooseDesk)
            args.putParcelableArrayList("arg_selected_team_members", selectedMembers as? ArrayList<Parcelable> ?: ArrayList(selectedMembers))
            args.putParcelableArrayList("arg_selected_slots", selectedSlots as? ArrayList<Parcelable> ?: ArrayList(selectedSlots))
            args.putParcelableArrayList("arg_invitee_team_day_list", inviteeNorteVexDeskList as? ArrayList<Parcelable> ?: ArrayList(inviteeNorteVexDeskList))
            args.putParcelableArrayList("arg_floor_list", floors as? ArrayList<Floor> ?: ArrayList(floors))
            return args
        }

        /**
         * Every collection is copied into a new ArrayList of its parcelable records. The bundle
         * never holds the caller's list instances, so later changes to those lists do not show up
         * in it.
         */
        @JvmStatic
        fun buildCalendarArgs(
            norteVexRecords: Collection<*>,
            bookingInfoList: Collection<*>,
            roomBookings: Collection<*>,
            attendanceList: Collection<*>,
            groupSettingsWithRestrictions: SystemSettings,
            selfCertificationStatus: SelfCertificationStatusData,
            visibleBooking: Booking?,
            apiVersion: String,
            selectedDate: Date,
            showAsCalendar: Boolean,
            defaultLocation: Location,
            defaultRoomLocation: Location2,
            teamDateSelected: String,
            teamMembers: List<*>
        ): Bundle {
            val args = Bundle()
            @Suppress("SpellCheckingInspection")
            val cNorteVexInvites = ArrayList<Parcelable>()
            // The cast is unchecked because of erasure, so elements are not tested here. Every
            // element must actually be Parcelable for the bundle to be written to a parcel later.
            cNorteVexInvites.addAll(norteVexRecords as Collection<Parcelable>)

            val cBookingInfo = ArrayList<Parcelable>()
            cBookingInfo.addAll(bookingInfoList as Collection<Parcelable>)

            val cUserRecords = ArrayList<Parcelable>()
            cUserRecords.addAll(attendanceList as Collection<Parcelable>)

            val cRoomBookings = ArrayList<Parcelable>()
            cRoomBookings.addAll(roomBookings as Collection<Parcelable>)

            // Key mapping to note: the records collection goes under "arg_team_day_invites" and
            // attendanceList under "arg_userRecords".
            args.putParcelableArrayList("arg_team_day_invites", cNorteVexInvites)
            args.putParcelableArrayList("arg_room_bookings", cRoomBookings)
            args.putParcelableArrayList("arg_bookings", cBookingInfo)
            args.putParcelableArrayList("arg_userRecords", cUserRecords)
            args.putParcelable("arg_systemSettings", groupSettingsWithRestrictions)
            args.putParcelable("arg_selfCertification_data", selfCertificationStatus)
            // visibleBooking may be null; the key is then present with a null value.
            args.putParcelable("arg_visible_booking", visibleBooking)
            args.putString("arg_api_version", apiVersion)
            // The device's current default zone, read at call time, decides the wall-clock time
            // written, so the same Date can give different strings on devices set to different
            // zones.
            val timeZone = TimeZone.getDefault()
            // Stays empty if formatting throws, so "arg_selected_date" is then present and holds
            // an empty string.
            var formattedTime = ""
            try {
                // The pattern gives day/month/four-digit year, then 24-hour hour:minute, so a
                // moment at 15:20 local time yields a string ending in " 15:20".
                val postDateFormatter = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
                postDateFormatter.timeZone = timeZone
                // selectedDate.time is epoch milliseconds as a Long; DateFormat.format(Object)
                // accepts a Number and formats it as that instant.
                formattedTime = postDateFormatter.format(selectedDate.time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            args.putString("arg_selected_date", formattedTime)

            args.putBoolean("arg_calendar_event", showAsCalendar)
            args.putParcelable("arg_default_location", defaultLocation)
            args.putParcelable("arg_room_default_location", defaultRoomLocation)
            args.putString("arg_team_day_selected", teamDateSelected)
            // This builder always sets the flag to true; no parameter controls it.
            args.putBoolean("arg_show_tabs", true)
            val members = ArrayList<Parcelable>()
            // Follows the same unchecked-cast rule as the collections above.
            members.addAll(teamMembers as List<Parcelable>)
            args.putParcelableArrayList("arg_team_members", members)
            return args
        }

        // Build a FragmentMultiSelectDialogue
        @JvmStatic
        fun newMultiSelectDialogue(
            title: String,
            listItems: ArrayList<CharSequence>,
            selections: Array<Int>,
            buttonText: String,
            callerBundle: Bundle?
        ): FragmentMultiSelectDialogue {
            // Each call returns a new dialogue with its arguments already set, ready to be shown.
            val args = Bundle()
            args.putCharSequence("arg_title", title)
            args.putCharSequenceArrayList("arg_items", listItems)
            args.putCharSequence("arg_button_text", buttonText)
            // On the JVM an Array<Int> is an Integer[], which is Serializable, so the reader must
            // cast the value back to that array type.
            args.putSerializable("arg_items_selection", selections)
            // The caller's bundle is stored with putParcelable under "arg_caller_bundle". The two
            // dialogue builders below use putBundle under "arg_caller_args" for the same input.
            args.putParcelable("arg_caller_bundle", callerBundle)
            val dialogue = FragmentMultiSelectDialogue()
            dialogue.arguments = args
            return dialogue
        }

        // Build a FragmentRoundCornerDialogue
        @JvmStatic
        fun newRoundCornerDialogue(
            layoutId: Int,
            title: CharSequence,
            message: CharSequence,
            positiveButton: String,
            negativeButton: String,
            callerArgs: Bundle?
        ): FragmentRoundCornerDialogue {
            // Writes the same keys as newDialogue; only the fragment class created differs.
            val args = Bundle()
            args.putInt("arg_layout_id", layoutId)
            args.putCharSequence("arg_message", message)
            args.putCharSequence("arg_title", title)
            args.putCharSequence("arg_positive", positiveButton)
            args.putCharSequence("arg_negative", negativeButton)
            // callerArgs may be null, in which case the key maps to null.
            args.putBundle("arg_caller_args", callerArgs)
            val dialogue = FragmentRoundCornerDialogue()
            dialogue.arguments = args
            return dialogue
        }

        // Build a FragmentDialogue
        @JvmStatic
        fun newDialogue(
            layoutId: Int,
            title: CharSequence,
            message: CharSequence,
            positiveButton: String,
            negativeButton: String,
            callerArgs: Bundle?
        ): FragmentDialogue {
            // A dialogue read with the same keys as newRoundCornerDialogue accepts arguments from
            // either builder.
            val args = Bundle()
            args.putInt("arg_layout_id", layoutId)
            args.putCharSequence("arg_message", message)
            args.putCharSequence("arg_title", title)
            args.putCharSequence("arg_positive", positiveButton)
            args.putCharSequence("arg_negative", negativeButton)
            args.putBundle("arg_caller_args", callerArgs)
            val dialogue = FragmentDialogue()
            dialogue.arguments = args
            return dialogue
        }

        // Build FragmentChoice
        @JvmStatic
        @JvmOverloads
        fun newChoiceFragment(
            layoutId: Int,
            headerName: String,
            subHeaderName: String = "",
            subTitleName: String = "",
            isAiEnabledForUser: Boolean = false
        ): FragmentChoice {
            // Through @JvmOverloads, Java callers get overloads that drop trailing arguments: the
            // sub-header and subtitle default to empty strings, and the AI flag defaults to false.
            val args = Bundle()
            // layout resource of the choice screen
            args.putInt("layout_id", 2131558528)
            // The layoutId parameter fills "cell_layout_id", while "layout_id" is the fixed value
            // above, so callers pick only the cell layout.
            args.putInt("cell_layout_id", layoutId)
            args.putString("tag", headerName)
            // This builder always sets single choice.
            args.putBoolean("is_multichoice", false)
            // These two keys hold the sub-header and subtitle text as strings, empty when not
            // given.
            args.putString("is_subheader", subHeaderName)
            args.putString("is_subtitle", subTitleName)
            args.putBoolean("arg_ai_booking_enabled_for_user", isAiEnabledForUser)
            val choice = FragmentChoice()
            choice.arguments = args
            return choice
        }
    }
}
