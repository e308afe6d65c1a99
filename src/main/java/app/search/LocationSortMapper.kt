/*
 * Returns a new list of Location2 values sorted by name, with null names first.
 */
package app.search

import app.model.Location2
import io.reactivex.rxjava3.functions.Function

object LocationSortMapper : Function<Any, Any> {
  override fun apply(obj: Any): Any {
    val list = obj as List<*>
    return list.sortedWith(compareBy { (it as Location2).name })
  }
}
