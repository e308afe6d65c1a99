package colleague

import app.cells.PullToRefreshViewState
import app.colleague.FindColleaguesConsumer
import app.ui.state.PresenterHolder
import com.ixrania.condeco.domain.Colleague
import com.ixrania.deskbooking.application.findcolleague.FragmentFindColleagues
import com.ixrania.deskbooking.application.main.AndroidFindColleaguePresenter
import schedulers.IoScheduler
import schedulers.MainScheduler
import utils.FragmentUtils

/**
 * The find-colleagues result rows' callback: a tapped colleague is stored with the recent
 * colleagues (a failure goes to FindColleaguesConsumer 0) and, once stored, handed to the find-colleague
 * screen's presenter, which takes it as the selection and leaves the search.
 */
class BookingController(private val fragment: FragmentFindColleagues) : PullToRefreshViewState {

    override fun onOptionSelected(colleague: Colleague) {
        val presenter = fragment.presenter
        val holder = FragmentUtils.findParentOfType(fragment, PresenterHolder::class)
        presenter.searchSubject.set(
            presenter.officeRepository.saveColleague(colleague)
                .subscribeOn(IoScheduler.scheduler)
                .observeOn(MainScheduler.mainThread())
                .subscribe({
                    presenter.searchSubject.set(null)
                    (holder?.getPresenter(AndroidFindColleaguePresenter::class) as AndroidFindColleaguePresenter?)
                        ?.updateColleague(colleague)
                }, FindColleaguesConsumer(presenter, 0))
        )
    }
}
