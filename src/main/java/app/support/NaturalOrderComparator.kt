/*
 * Orders strings so that runs of digits compare by numeric value and other characters compare
 * without regard to case, with null counting as empty. compareNatural walks both strings side by
 * side, and at each digit run it reads the whole number with parseNumberAt and jumps past it.
 */
package app.support

import java.util.Comparator
import kotlin.Pair

class NaturalOrderComparator : Comparator<String?> {

    override fun compare(a: String?, b: String?): Int {
        return compareNatural(a, b)
    }

    fun compareNatural(a: String?, b: String?): Int {
        val first = a ?: ""
        val second = b ?: ""
        val len1 = first.length
        val len2 = second.length

        var i = 0
        var j = 0

        while (i < len1 && j < len2) {
            val c1 = first[i]
            val c2 = second[j]

            if (c1.isDigit() && c2.isDigit()) {
                val (num1, nextIndex1) = parseNumberAt(i, first)
                val (num2, nextIndex2) = parseNumberAt(j, second)

                // For example, with 'file9' and 'file10' the runs 9 and 10 compare as numbers, so
                // 'file9' sorts first.
                if (num1 < num2) return -1
                if (num1 > num2) return 1

                i = nextIndex1
                j = nextIndex2
            } else {
                if (c1 != c2 && c1.uppercaseChar() != c2.uppercaseChar() && c1.uppercaseChar().lowercaseChar() != c2.uppercaseChar().lowercaseChar()) {
                    return if (c1.uppercaseChar().lowercaseChar() < c2.uppercaseChar().lowercaseChar()) -1 else 1
                }
                i++
                j++
            }
        }

        // Reached when every compared part matched; '01' and '1' parse to equal numbers, so length
        // decides and '1' sorts first.
        return if (len1 < len2) -1 else if (len1 > len2) 1 else 0
    }

    companion object {
        @JvmStatic
        fun parseNumberAt(start: Int, str: String): Pair<Int, Int> {
            // A start at or past the end yields the number 0 and the string's length as the next
            // index.
            if (str.length <= start) return Pair(0, str.length)

            var num = 0
            var i = start
            while (i < str.length && str[i].isDigit()) {
                num = num * 10 + (str[i] - '0')
                i++
            }
            return Pair(num, i)
        }
    }
}
