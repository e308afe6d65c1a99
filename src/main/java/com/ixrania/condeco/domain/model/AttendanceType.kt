package com.ixrania.condeco.domain.model

/**
 * Unknown is distinct from None; keep both when mapping values.
 */
enum class AttendanceType {
    PresentInOffice, WorkingFromHome, NotWorking, Absent, None, Unknown;

    companion object {
        /** An index at or past the end of entries falls back to None; a negative one throws. */
        @JvmStatic
        fun toAttendanceType(index: Int): AttendanceType {
            return if (index >= AttendanceType.entries.size) AttendanceType.None else AttendanceType.entries[index]
        }
    }
}
