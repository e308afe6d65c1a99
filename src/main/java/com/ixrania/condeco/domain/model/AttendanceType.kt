package com.ixrania.condeco.domain.model

/**
 * Unknown is distinct from None; keep both when mapping values.
 */
enum class AttendanceType {
    PresentInOffice, WorkingFromHome, OnLeave, Absent, None, Unknown;

    companion object {
        // An index at or past the end of entries falls back to None. A negative index is not
        // checked and throws IndexOutOfBoundsException.
        @JvmStatic
        fun toAttendanceType(index: Int): AttendanceType = if (index >= entries.size) None else entries[index]
    }
}
