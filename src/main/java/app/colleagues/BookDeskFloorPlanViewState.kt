package app.colleagues

import io.reactivex.rxjava3.functions.Function

/**
 * Any event that the teams screen sends as its view resets the main navigation to its first tab,
 * which PresenterChangeConsumer passes to the tab listener without reducing.
 */
internal class BookDeskFloorPlanViewState : Function<Any, Any> {
    override fun apply(t: Any): Any = ResetNavigation

    companion object {
        internal val functionInstance = BookDeskFloorPlanViewState()
    }
}
