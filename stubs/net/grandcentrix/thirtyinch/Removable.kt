// Stand-in for ThirtyInch's net.grandcentrix.thirtyinch.Removable (not served): undoes one registration.
package net.grandcentrix.thirtyinch

fun interface Removable {
    fun remove()
}
