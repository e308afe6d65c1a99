/*
 * Returns the wrapped list unchanged each time RxJava asks the supplier for a value, whatever the
 * kind.
 */
package app.session

import io.reactivex.rxjava3.functions.Supplier

class ListSupplier(val `$kind`: Int, val `list`: List<Any>) : Supplier<Any> {
  override fun get(): Any {
    val list = this.`list`
    return when {
      `$kind` == 0->list
      else->list
    }
  }
}
