package reports

/**
 * Naming of the stored report files that MultiSortComparator orders: a file name starts with a
 * prefix of NAME_PREFIX_LENGTH characters (a name and a zero-padded counter), and file contents
 * are written in CHARSET.
 */
object ReportFiles {
    @JvmField
    val CHARSET = Charsets.UTF_8

    /** "event" followed by a ten-digit counter (a chosen width). */
    const val NAME_PREFIX_LENGTH = 15
}
