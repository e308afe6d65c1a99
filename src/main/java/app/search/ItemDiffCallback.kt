/*
 * Compares an old and a new list of cell items pairwise, choosing the comparison rules by the
 * integer kind given at construction. Each of areItemsTheSame and areContentsTheSame dispatches on
 * kind, either checking types inline or handing off to a private helper for RTO, week, room-search
 * or floor/group cells. Most branches read items with getOrNull, so a position outside a list
 * yields null, every type check fails and the answer is false. getItem hands back items from the
 * new list for kinds 2 to 17.
 */
package app.search

import app.booking.model.BookingCellModel
import app.booking.model.SearchRoomCell
import app.booking.model.SectionCell
import app.colleagues.TeamMemberViewModel
import app.cells.AttributeChoiceViewModel
import app.cells.BookingRtoViewModel
import app.cells.CellFloorChoice
import app.cells.CellGroup
import app.cells.CellLine
import app.cells.CellNorteVex
import app.cells.CellNorteVexAttendeeStatus
import app.cells.CellWeekAllDay
import app.cells.CellWeekDay
import app.cells.ChoiceViewModel
import app.cells.ColleagueViewModel
import app.cells.InOfficeAttendance
import app.cells.LoadingFailedViewModel
import app.cells.MemberExpandedViewModel
import app.cells.MemberViewModel
import app.cells.MonthHeaderViewModel
import app.cells.NotInOfficeViewModel
import app.cells.PendingAttendance
import app.cells.SectionViewModel
import app.cells.TeamViewModel
import app.cells.WeekDaysHeaderViewModel
import app.cells.base.CellItem
import app.cells.base.ListDiffCallback

// Diff callback shared by several lists; kind selects which comparison rules apply.
class ItemDiffCallback(
    val oldItems: List<CellItem>,
    val newItems: List<CellItem>,
    val kind: Int,
) : ListDiffCallback(oldItems, newItems) {

    /**
     * For kinds 2 to 17 the item comes from newItems by plain indexing, which throws if position
     * is outside that list; kinds 0, 1 and any other value return null.
     */
    override fun getItem(position: Int): Any? = when (kind) {
        2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17,
        -> newItems[position]
        else -> null
    }

    /**
     * Kinds 4, 8 and 9 and any kind not listed below fall through to the else branch; kind 6 uses
     * the RTO helper.
     */
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems.getOrNull(oldPosition)
        val newItem = newItems.getOrNull(newPosition)

        // In the multi-type branches below, && binds tighter than ||, so each pair of is-checks is
        // grouped with its own field checks; a pair of differing types matches no group and gives
        // false.
        return when (kind) {
            // Only the invitation status is compared here, while areContentsTheSame for kind 2
            // compares the whole day record.
            2 -> oldItem is CellNorteVexAttendeeStatus
                && newItem is CellNorteVexAttendeeStatus
                && oldItem.dayRecord.invitationStatus == newItem.dayRecord.invitationStatus

            3 -> oldItem is InOfficeAttendance
                && newItem is InOfficeAttendance
                && oldItem.attendance == newItem.attendance
                && oldItem.highlighted == newItem.highlighted

            5 -> oldItem is PendingAttendance
                && newItem is PendingAttendance
                && oldItem.attendance == newItem.attendance

            // The RTO helper returns false when the two items are of different types or of a type
            // it does not list.
            6 -> areItemsThisSameRto(oldItem, newItem)

            // Each of the four cell types is compared by full equality. For example, an old
            // CellWeekDay paired with a new MonthHeaderViewModel fails all four groups and gives
            // false.
            7 -> oldItem is CellWeekDay
                && newItem is CellWeekDay
                && oldItem == newItem
                || oldItem is CellWeekAllDay
                && newItem is CellWeekAllDay
                && oldItem == newItem
                || oldItem is WeekDaysHeaderViewModel
                && newItem is WeekDaysHeaderViewModel
                && oldItem == newItem
                || oldItem is MonthHeaderViewModel
                && newItem is MonthHeaderViewModel
                && oldItem == newItem

            // The selection flag is part of this check, so toggling isSelected on the same team
            // member yields false here.
            10 -> oldItem is TeamMemberViewModel
                && newItem is TeamMemberViewModel
                && oldItem.teamMember == newItem.teamMember
                && oldItem.isSelected == newItem.isSelected

            // A collapsed MemberViewModel never matches a MemberExpandedViewModel, since each
            // group requires both sides to be of the same type.
            11 -> oldItem is MemberViewModel
                && newItem is MemberViewModel
                && oldItem.attendance == newItem.attendance
                && oldItem.selectedTeamMember == newItem.selectedTeamMember
                || oldItem is MemberExpandedViewModel
                && newItem is MemberExpandedViewModel
                && oldItem.attendance == newItem.attendance
                && oldItem.teamMember == newItem.teamMember

            // These are the same checks as kind 11, listed in a different order.
            12 -> oldItem is MemberViewModel
                && newItem is MemberViewModel
                && oldItem.selectedTeamMember == newItem.selectedTeamMember
                && oldItem.attendance == newItem.attendance
                || oldItem is MemberExpandedViewModel
                && newItem is MemberExpandedViewModel
                && oldItem.teamMember == newItem.teamMember
                && oldItem.attendance == newItem.attendance

            // These are the same checks as kind 3.
            13 -> oldItem is InOfficeAttendance
                && newItem is InOfficeAttendance
                && oldItem.attendance == newItem.attendance
                && oldItem.highlighted == newItem.highlighted

            // The identity check also covers selected, enabled and highlighted, so flipping any of
            // them makes the pair count as different items.
            14 -> oldItem is TeamMemberViewModel
                && newItem is TeamMemberViewModel
                && oldItem.teamMember == newItem.teamMember
                && oldItem.isSelected == newItem.isSelected
                && oldItem.isEnabled == newItem.isEnabled
                && oldItem.isHighlighted == newItem.isHighlighted

            // Only the selected flag is compared, so two different choices with equal selection
            // state pass this check.
            15 -> oldItem is ChoiceViewModel
                && newItem is ChoiceViewModel
                && oldItem.selected == newItem.selected
                || oldItem is AttributeChoiceViewModel
                && newItem is AttributeChoiceViewModel
                && oldItem.selected == newItem.selected

            // Only the expanded flag is compared, so any two sections in the same expanded state
            // pass this check.
            16 -> oldItem is SectionViewModel
                && newItem is SectionViewModel
                && oldItem.expanded == newItem.expanded

            // Floor choices are matched by selection state alone, and groups by full equality.
            17 -> oldItem is CellFloorChoice
                && newItem is CellFloorChoice
                && oldItem.selected == newItem.selected
                || oldItem is CellGroup
                && newItem is CellGroup
                && oldItem == newItem

            else -> oldList.getOrNull(oldPosition) == newList.getOrNull(newPosition)
        }
    }

    /**
     * Kind 17 and any kind not listed fall to the colleague/floor helper at the end.
     */
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        val oldItem = oldItems.getOrNull(oldPosition)
        val newItem = newItems.getOrNull(newPosition)

        return when (kind) {
            // The room-search helper accepts Any?, so the nullable cell items pass straight
            // through.
            0 -> areContentsSameRoomSearch(oldItem, newItem)

            // Unlike the other branches, this one indexes the lists directly, so both positions
            // must be inside their lists or the call throws.
            1 -> {
                val oldCell = oldItems[oldPosition]
                val newCell = newItems[newPosition]
                // Room cells count as equal content when their room ids match; any other pair,
                // including a room cell set against a different type, falls back to equals.
                if (oldCell is SearchRoomCell && newCell is SearchRoomCell) {
                    oldCell.room.id == newCell.room.id
                } else {
                    oldCell == newCell
                }
            }

            // The full day record is compared here, not just the invitation status used for
            // identity.
            2 -> oldItem is CellNorteVexAttendeeStatus
                && newItem is CellNorteVexAttendeeStatus
                && oldItem.dayRecord == newItem.dayRecord

            // Only the attendance type and index are compared, so other attendance fields can
            // change without this returning false.
            3 -> oldItem is InOfficeAttendance
                && newItem is InOfficeAttendance
                && oldItem.attendance.attendanceType == newItem.attendance.attendanceType
                && oldItem.index == newItem.index

            // Kinds 4, 8 and 9 all use the same equality check on ColleagueViewModel.
            4 -> oldItem is ColleagueViewModel
                && newItem is ColleagueViewModel
                && oldItem == newItem

            // PendingAttendance content is judged only by the attendance start date.
            5 -> oldItem is PendingAttendance
                && newItem is PendingAttendance
                && oldItem.attendance.startDate == newItem.attendance.startDate

            6 -> areContentsThisSameRto(oldItem, newItem)

            7 -> areContentsThisSameWeek(oldItem, newItem)

            8 -> oldItem is ColleagueViewModel
                && newItem is ColleagueViewModel
                && oldItem == newItem

            9 -> oldItem is ColleagueViewModel
                && newItem is ColleagueViewModel
                && oldItem == newItem

            // Team members are matched by user id alone, so a change in selection state does not
            // show up here.
            10 -> oldItem is TeamMemberViewModel
                && newItem is TeamMemberViewModel
                && oldItem.teamMember.userId == newItem.teamMember.userId

            // Both views are matched on user ids only: the attendance user id plus either the
            // selected team member or the team member.
            11 -> oldItem is MemberViewModel
                && newItem is MemberViewModel
                && oldItem.attendance.userId == newItem.attendance.userId
                && oldItem.selectedTeamMember.userId == newItem.selectedTeamMember.userId
                || oldItem is MemberExpandedViewModel
                && newItem is MemberExpandedViewModel
                && oldItem.attendance.userId == newItem.attendance.userId
                && oldItem.teamMember.userId == newItem.teamMember.userId

            12 -> oldItem is MemberViewModel
                && newItem is MemberViewModel
                && oldItem.selectedTeamMember.userId == newItem.selectedTeamMember.userId
                && oldItem.attendance.userId == newItem.attendance.userId
                || oldItem is MemberExpandedViewModel
                && newItem is MemberExpandedViewModel
                && oldItem.teamMember.userId == newItem.teamMember.userId
                && oldItem.attendance.userId == newItem.attendance.userId

            13 -> oldItem is InOfficeAttendance
                && newItem is InOfficeAttendance
                && oldItem.attendance.attendanceType == newItem.attendance.attendanceType
                && oldItem.index == newItem.index

            // This is the same user id check as kind 10; the selection, enabled and highlighted
            // flags are left out here.
            14 -> oldItem is TeamMemberViewModel
                && newItem is TeamMemberViewModel
                && oldItem.teamMember.userId == newItem.teamMember.userId

            // Plain choices match by id, while attribute choices match by display name.
            15 -> oldItem is ChoiceViewModel
                && newItem is ChoiceViewModel
                && oldItem.choice.id == newItem.choice.id
                || oldItem is AttributeChoiceViewModel
                && newItem is AttributeChoiceViewModel
                && oldItem.choice.displayName == newItem.choice.displayName

            // Sections match by title alone.
            16 -> oldItem is SectionViewModel
                && newItem is SectionViewModel
                && oldItem.section.title == newItem.section.title

            else -> areContentsTheSameColleagues(oldItem, newItem)
        }
    }

    /**
     * Used for kind 17 and any kind without its own branch; only floor-choice and group pairs can
     * return true.
     */
    private fun areContentsTheSameColleagues(
        oldItem: CellItem?,
        newItem: CellItem?,
    ): Boolean = if (oldItem is CellFloorChoice && newItem is CellFloorChoice) {
        // The group id is checked as well, so two floors that share an id but belong to
        // different groups differ.
        oldItem.floor.id == newItem.floor.id
            && oldItem.floor.group.id == newItem.floor.group.id
    } else if (oldItem is CellGroup && newItem is CellGroup) {
        // Groups are compared by the name of their workspace type alone, so two groups of the same
        // type count as equal content.
        oldItem.group.group.group.wsType.name == newItem.group.group.group.wsType.name
    } else {
        // Null items, mixed types and any other cell types all end here as false.
        false
    }

    /**
     * Each branch requires both items to be the same cell type; a pair of different types keeps
     * the initial false.
     */
    private fun areContentsThisSameWeek(oldItem: CellItem?, newItem: CellItem?): Boolean {
        var result = false
        if (oldItem is CellWeekDay && newItem is CellWeekDay) {
            result = oldItem.date == newItem.date
                || oldItem.pinned == newItem.pinned
        } else if (oldItem is CellWeekAllDay && newItem is CellWeekAllDay) {
            result = oldItem.localDateSlot == newItem.localDateSlot
                || oldItem.enabled == newItem.enabled
        } else if (oldItem is WeekDaysHeaderViewModel && newItem is WeekDaysHeaderViewModel) {
            result = oldItem.startDayOfWeek == newItem.startDayOfWeek
        } else if (oldItem is MonthHeaderViewModel && newItem is MonthHeaderViewModel) {
            result = oldItem.date == newItem.date
        }
        return result
    }

    /**
     * Each supported type has its own identity rule, and an unmatched or mixed pair keeps result
     * as false.
     */
    private fun areItemsThisSameRto(oldItem: CellItem?, newItem: CellItem?): Boolean {
        var result = false

        if (oldItem is BookingRtoViewModel && newItem is BookingRtoViewModel) {
            // Identity requires both an equal booking and the same self-certification status, so a
            // status change makes the pair count as different items.
            result = oldItem.booking == newItem.booking
                && oldItem.selfCertificationStatus.status == newItem.selfCertificationStatus.status
        } else if (oldItem is NotInOfficeViewModel && newItem is NotInOfficeViewModel) {
            result = oldItem.attendance == newItem.attendance
        } else if (oldItem is BookingCellModel && newItem is BookingCellModel) {
            result = oldItem.booking == newItem.booking
        } else if (oldItem is CellLine && newItem is CellLine) {
            // Any two CellLine items count as the same, since they carry nothing to compare.
            result = true
        } else if (oldItem is TeamViewModel && newItem is TeamViewModel) {
            // For example, two TeamViewModels both with count 3, one expanded and one not, give
            // false.
            result = oldItem.count == newItem.count
                && oldItem.isExpanded == newItem.isExpanded
        } else if (oldItem is CellNorteVex && newItem is CellNorteVex) {
            result = oldItem.norteVexRecords == newItem.norteVexRecords
        }

        return result
    }

    /**
     * Content rules mostly use ids or dates, in contrast to the fuller equality checks in the
     * identity helper above.
     */
    private fun areContentsThisSameRto(oldItem: CellItem?, newItem: CellItem?): Boolean {
        var result = false

        if (oldItem is BookingRtoViewModel && newItem is BookingRtoViewModel) {
            result = oldItem.booking.bookingId == newItem.booking.bookingId
        } else if (oldItem is NotInOfficeViewModel && newItem is NotInOfficeViewModel) {
            result = oldItem.attendance.startDate == newItem.attendance.startDate
        } else if (oldItem is BookingCellModel && newItem is BookingCellModel) {
            result = oldItem.booking.id == newItem.booking.id
        } else if (oldItem is CellLine && newItem is CellLine) {
            result = true
        } else if (oldItem is TeamViewModel && newItem is TeamViewModel) {
            // Team content depends on the attendance, the count and the member list together; a
            // change in any one of them gives false.
            result = oldItem.attendance == newItem.attendance
                && oldItem.count == newItem.count
                && oldItem.teamMembers == newItem.teamMembers
        } else if (oldItem is CellNorteVex && newItem is CellNorteVex) {
            // Records are compared with the same equality used for identity, so the two helpers
            // agree for this type.
            result = oldItem.norteVexRecords == newItem.norteVexRecords
        }

        return result
    }

    /**
     * Room cells match by room id, sections by expanded state, and load-failure cells by progress
     * visibility; all other pairs give false.
     */
    private fun areContentsSameRoomSearch(oldItem: Any?, newItem: Any?): Boolean {
        var result = false

        if (oldItem is SearchRoomCell && newItem is SearchRoomCell) {
            result = oldItem.room.id == newItem.room.id
        } else if (oldItem is SectionCell && newItem is SectionCell) {
            // Only the expanded flag is compared, so two sections with different content but the
            // same state count as equal.
            result = oldItem.expanded == newItem.expanded
        } else if (oldItem is LoadingFailedViewModel && newItem is LoadingFailedViewModel) {
            // The load-failure cell counts as changed only when its progress indicator visibility
            // flips.
            result = oldItem.progressVisible == newItem.progressVisible
        }

        return result
    }
}
