/*
 * View state for a chosen start date-time that carries the start, the current time and a message,
 * and compares and hashes on all three fields.
 */
package com.ixrania.deskbooking.application.main

import java.util.Date

/**
 * dateStart is private, so callers can read only now and message, yet dateStart still takes part
 * in equals and hashCode.
 */
class StartDateTimeSelected(private val dateStart: Date,

    val now: Date, val message: String) : BaseViewState() {


      override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StartDateTimeSelected) return false

            if (dateStart != other.dateStart) return false
            if (now != other.now) return false
            if (message != other.message) return false

            return true
      }

      override fun hashCode(): Int {
            var result = dateStart.hashCode()
            result = 31 * result + now.hashCode()
            result = 31 * result + message.hashCode()
            return result
      }

      override fun toString(): String = "OnStartDateTimeSelected(dateStart=$dateStart" +
              ", now=$now" +
              ", message=$message)"
}
