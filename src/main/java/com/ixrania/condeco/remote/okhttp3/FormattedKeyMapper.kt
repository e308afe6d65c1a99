/*
 * Builds a text key for a LocalDateSlot from its date, formatted with the given formatter, then a
 * '|' and the ordinal of its type. Every currentType value builds the same key.
 */
package com.ixrania.condeco.remote.okhttp3

import app.model.LocalDateSlot

class FormattedKeyMapper(
    private val formatter: org.threeten.bp.format.DateTimeFormatter,
    private val currentType: Int
) : (LocalDateSlot) -> String {
    override fun invoke(data: LocalDateSlot): String {
        return when (currentType) {
            0 -> data.date.format(formatter) + '|' + data.type.ordinal;
            1 -> data.date.format(formatter) + '|' + data.type.ordinal;
            2 -> data.date.format(formatter) + '|' + data.type.ordinal;

            else -> {
                data.date.format(formatter) + '|' + data.type.ordinal
            }
        }
    }
}
