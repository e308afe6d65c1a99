package com.ixrania.condeco.domain.model

/**
 * Unknown is distinct from None; keep both when mapping values.
 */
enum class AttendanceType { PresentInOffice, WorkingFromHome, OnLeave, Absent, None, Unknown }
