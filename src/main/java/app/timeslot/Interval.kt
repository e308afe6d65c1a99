/*
 * Pairs two Calendar values and compares them by value, so equal endpoints mean equal intervals
 * and equal hashes.
 */
package app.timeslot

import java.util.Calendar

class Interval(val from: Calendar, val to: Calendar) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Interval) return false

    if (from != other.from) return false
    if (to != other.to) return false

    return true
  }

  override fun hashCode(): Int {
    var result = from.hashCode()
    // Multiplying by 31 makes swapping from and to usually change the hash.
    result = 31 * result + to.hashCode()
    return result
  }

  override fun toString(): String {
    return "Interval(from=$from, to=$to)"
  }
}
