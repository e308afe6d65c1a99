package app.session

import io.reactivex.rxjava3.functions.Function

object ActionMapper : Function<Any, Any> {

    /**
     * Input must be an AttributeFilter; only its payload is carried into the binding.
     */
    override fun apply(t: Any): Any {
        val action = t as AttributeFilter
        return BookingListBottomSheetBinding(action.payload)
    }
}
