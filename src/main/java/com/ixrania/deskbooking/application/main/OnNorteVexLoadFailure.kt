package com.ixrania.deskbooking.application.main

/**
 * equals compares only error, which may be null.
 */
data class OnNorteVexLoadFailure(val error: Throwable?) : MainEvent() {

    // This event never reports loading, so isLoading is always false
    override fun hashCode(): Int = (error?.hashCode() ?: 0) * 31 + false.hashCode()

    override fun toString(): String = "OnNorteVexLoadFailure(error=$error, isLoading=false)"
}
