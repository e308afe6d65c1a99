/*
 * Presents colleague search results by keeping a stack of screen states and showing its top one on
 * attach. A FindColleaguesViewState is rendered by building view models for up to 12 colleagues
 * and handing them to the results adapter off the main thread. Two disposable holders, both built
 * on the presenter's disposables, track the loading and search subscriptions that
 * FindColleaguesConsumer clears.
 */
package app.colleague

import android.content.Context
import app.booking2.ServiceModule
import app.search.CallableTask
import app.cells.ColleagueViewModel
import app.colleague.ColleagueAdapter as DeskListAdapter
import mvp.BasePresenter
import rx.DisposableHolder
import schedulers.MainScheduler
import schedulers.AppSchedulers
import app.ui.state.BookActionType
import app.ui.state.ScreenMarker
import com.ixrania.deskbooking.application.findcolleague.FragmentFindColleagues
import io.reactivex.rxjava3.core.Observable
import java.util.Stack

class FindColleaguesPresenter(val context: Context, injector: ServiceModule) : BasePresenter<BookActionType>() {

    val userRepository = injector.createPreferencesStore()
    val officeRepository = injector.createSettingsRepository()

    /**
     * The stack is kept across detach and reattach, so the last state is shown again on attach.
     */
    val viewStates = Stack<ScreenMarker>()
    val loadingSubject = DisposableHolder(disposables)
    val searchSubject = DisposableHolder(disposables)

    override fun attachView(view: BookActionType) {
        super.attachView(view)

        // Seeds an empty result list the first time, so the peek below never sees an empty stack.
        if (viewStates.isEmpty()) {
            viewStates.push(FindColleaguesViewState(listOf()))
        }
        val viewState = viewStates.peek()
        showViewState(viewState)
    }

    /**
     * Does nothing without an attached view, and only FindColleaguesViewState is rendered; other
     * markers are ignored.
     */
    fun showViewState(viewState: ScreenMarker) {
        (view ?: return).let { view ->

            when (viewState) {
                is FindColleaguesViewState -> {
                    val listColleagues = viewState.listColleagues
                    view as FragmentFindColleagues
                    // Rendering is skipped when the binding or the list adapter is absent.
                    view.binding?.let { binding ->
                        val adapter = binding.resultList.adapter as DeskListAdapter?
                        if (adapter != null) {

                            // only the first 12 colleagues are shown
                            val items = listColleagues.take(12).map { colleague ->
                                ColleagueViewModel(colleague, binding.searchView.query.toString())
                            }

                            // Each view model carries the current search query. CallableTask runs
                            // on the computation scheduler and its result arrives on the main
                            // thread at ColleagueResultConsumer, with SearchConsumer type 1 for
                            // errors. The full list and a separate copy of the items go to that
                            // consumer.
                            view.loadingHolder.set(Observable.fromCallable(CallableTask(4, adapter, ArrayList(items)))
                                    .subscribeOn(AppSchedulers.computation)
                                    .observeOn(MainScheduler.mainThread())
                                    .subscribe(ColleagueResultConsumer(view, listColleagues, binding, adapter, ArrayList(items)),
                                            SearchConsumer(view, 1)))
                        }
                    }
                }
            }
        }
    }
}
