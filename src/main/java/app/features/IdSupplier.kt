package app.features

import io.reactivex.rxjava3.functions.Supplier

/** Supplies the id a completed step stands for (CallbackDispatcher kind 5: the new booking's id). */
class IdSupplier(val id: Any, val kind: Int) : Supplier<Any> {
    override fun get(): Any = id
}
