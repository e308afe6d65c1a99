/*
 * Feeds each ColleaguesViewState change into the presenter's state. ResetNavigation only reaches
 * the listener from presenter.tabListenerRef when both the ref and its listener are non-null;
 * every other change is reduced against stateRef.element by presenter.reduce.
 */
package app.colleagues

import app.ui.state.TeamsViewState
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.jvm.internal.Ref
import java.util.Objects

class PresenterChangeConsumer(
    val presenter: CreateTeamsPresenter,
    val stateRef: Ref.ObjectRef<TeamsViewState>,
) : Consumer<ColleaguesViewState> {

    override fun accept(change: ColleaguesViewState) {
        Objects.toString(change)
        if (change is ResetNavigation) {
            val ref = presenter.tabListenerRef
            if (ref != null) {
                val listener = ref.get()
                if (listener != null) {
                    listener.resetNavigation()
                }
            }
        } else {
            Objects.toString(stateRef.element)
            val newState = presenter.reduce(change, stateRef.element)
            Objects.toString(newState)
            // An equal result emits nothing; a new one goes to the state subject first, then
            // replaces stateRef.element for the next reduce.
            if (newState != stateRef.element) {
                (presenter.stateSubjectLazy.value as BehaviorSubject<Any>).onNext(newState)
                stateRef.element = newState
            }
        }
    }
}
