package com.ixrania.condeco.domain

/**
 * The state of a desk in a team day; stored and sent as the ordinal.
 */
enum class NorteVexDeskStatus {
    None, Reserved, Booked, Expired;

    companion object {
        @JvmStatic
        fun getStatusValues(): Array<NorteVexDeskStatus> = entries.toTypedArray()
    }
}
