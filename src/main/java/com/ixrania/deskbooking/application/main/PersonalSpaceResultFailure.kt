/*
 * An event that carries an optional error. Equality and hashCode depend only on the error, so two
 * failures with equal errors, or with both null, count as equal.
 */
package com.ixrania.deskbooking.application.main

class PersonalSpaceResultFailure constructor(error: Exception?) : MainEvent() {
    val error: Throwable? = error

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PersonalSpaceResultFailure) {
            return false
        }
        return error == other.error
    }

    /**
     * A null error hashes to 0.
     */
    override fun hashCode(): Int = error?.hashCode() ?: 0

    override fun toString(): String = "OnPersonalSpaceResultFailure(error=$error)"
}
