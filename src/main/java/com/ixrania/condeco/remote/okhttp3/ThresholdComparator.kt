/*
 * Compares an item's id with a fixed threshold. Type 0 reads a CountryInfo's country id and any
 * other type reads a LocationInfo's location id. For id 5 and threshold 7 the result is negative.
 */
package com.ixrania.condeco.remote.okhttp3

import app.model.CountryInfo
import app.model.LocationInfo

class ThresholdComparator(
    private val threshold: Int,
    private val type: Int
) : (Any?) -> Int {
    override fun invoke(data: Any?): Int {
        return when (type) {
            0 -> {
                (data as CountryInfo).country.id.compareTo(
                    threshold
                );
            }
            else -> {
                (data as LocationInfo).location.id.compareTo(
                    threshold
                );
            }
        }
    }
}
