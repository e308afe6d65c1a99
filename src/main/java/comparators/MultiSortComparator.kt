/*
 * Orders values of several kinds, where kind picks both the type each argument is cast to and the
 * ordering rule: byte arrays, rooms, searchable attributes, presenters, and files by modification
 * time or name. Passing a value whose type does not match the kind throws ClassCastException. Kind
 * 3 puts the newest files first, kind 5 orders names descending, and every other kind sorts
 * ascending.
 */
package comparators

import app.model.Room
import app.model.SearchableAttribute
import app.support.NaturalOrderComparator
import app.search.CreateBookingPresenter
import app.databinding.RecyclerBindingBase
import com.ixrania.deskbooking.application.main.BookingUtils
import reports.ReportFiles
import app.util.BindingAdapters
import java.io.File

class MultiSortComparator(val kind: Int) : Comparator<Any> {
    override fun compare(o: Any, o1: Any): Int {
        when (this.kind) {
            0 -> {
                o as ByteArray
                o1 as ByteArray
                when {
                    // Shorter arrays always come first, whatever their content. Arrays of equal
                    // length compare at the first differing byte as signed values, so [1, 2] vs
                    // [1, 5] gives -3 and 0x80 (-128) sorts before 0.
                    o.size == o1.size -> {
                        for (i in o.indices) {
                            val lhs = o[i]
                            val rhs = o1[i]
                            if (lhs != rhs) {
                                return lhs - rhs
                            }
                        }
                        return 0
                    }

                    else -> {
                        return o.size - o1.size
                    }
                }
            }

            1 -> {
                o as Room
                o1 as Room
                // Both names go through normalizeName before the natural-order comparison.
                return NaturalOrderComparator().compareNatural(BindingAdapters.normalizeName(o.name), BindingAdapters.normalizeName(o1.name))
            }

            2 -> {
                o as SearchableAttribute
                o1 as SearchableAttribute
                val it = BookingUtils.bookingParamKeys
                // Matches from the start up to the end of the first run of digits and captures
                // only those digits.
                val regex = "\\D*(\\d+)".toRegex()
                val find1 = regex.find(o.displayName)
                val find2 = regex.find(o1.displayName)
                val v1 = o.displayName
                val v2 = o1.displayName
                return when {
                    find1 != null && find2 != null -> {
                        // Compare the text without the first number, then by that number
                        val number1 = find1.groupValues[1].toInt()
                        val number2 = find2.groupValues[1].toInt()
                        val stringCompare = v1.removeRange(find1.groups[1]!!.range)
                            .compareTo(v2.removeRange(find2.groups[1]!!.range), true)
                        if (stringCompare == 0) {
                            // Example: "Floor 10" and "Floor 9" both become "Floor " once the
                            // digits are removed, so the result is 10 - 9 = 1 and Floor 9 comes
                            // first; the text part ignores case.
                            number1 - number2
                        } else {
                            stringCompare
                        }
                    }

                    else -> {
                        // If either name has no digits, the whole names are compared, ignoring
                        // case.
                        v1.compareTo(v2, true)
                    }
                }
            }

            3 -> {
                o as File
                o1 as File
                // The arguments are swapped, so files modified later sort first.
                return o1.lastModified().compareTo(o.lastModified())
            }

            4 -> {
                o as RecyclerBindingBase
                o1 as RecyclerBindingBase
                // Both arguments must also be CreateBookingPresenter, and they are ordered by
                // ascending sortKey.
                return (o as CreateBookingPresenter).sortKey.compareTo((o1 as CreateBookingPresenter).sortKey)
            }

            5 -> {
                o as File
                o1 as File
                val binaryFileName = ReportFiles.CHARSET
                // The arguments are swapped, which gives descending name order.
                return (o1.name as String).compareTo(o.name as String)
            }

            else -> {
                o as File
                o1 as File
                val binaryFileName = ReportFiles.CHARSET
                // Only the first NAME_PREFIX_LENGTH characters count, so names that share that
                // prefix compare equal; a name shorter than that makes substring throw.
                return (o.name as String).substring(0, ReportFiles.NAME_PREFIX_LENGTH)
                    .compareTo((o1.name as String).substring(0, ReportFiles.NAME_PREFIX_LENGTH))
            }
        }
    }
}
