package app.search

/**
 * The data-binding property ids of BookingSummaryViewModel that it notifies by name (the data
 * binding compiler's BR, which this build does not run). Each is the fieldId that the binding of
 * the summary rows (CellOptionEditBinding) redraws that row on.
 */
object BR {
    const val location = 96
    const val floorsRow = 75
    const val fromRow = 129
    const val toRow = 72
    const val timeZoneRow = 152
}
