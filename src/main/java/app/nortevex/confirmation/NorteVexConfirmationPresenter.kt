package app.nortevex.confirmation

import android.content.Context
import app.model.FloorPlan
import app.model.NorteVexRecords
import app.ui.listeners.TaggedFunctionAdapter
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.domain.NorteVexDesk
import com.ixrania.condeco.domain.TeamMember
import com.ixrania.condeco.domain.model.TeamInvitationStatus
import com.ixrania.deskbooking.application.main.MainActivityNavigator2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.threeten.bp.LocalDate
import schedulers.MainScheduler
import java.lang.ref.WeakReference

/**
 * Presenter of the team-day confirmation screen (FragmentNorteVexConfirmation): holds the team day
 * the screen was opened with and its one state, which the attached view renders (TaggedFunctionAdapter
 * kind 4). The answer to the invitation picks what the confirmation container shows; the icon opens
 * or closes the invitees' list.
 */
class NorteVexConfirmationPresenter(
    val context: Context,
    val selectedMembers: List<TeamMember>,
    val selectedDesks: List<NorteVexDesk>,
    val selectedDate: LocalDate,
    val selectedFloor: Floor,
    val floorPlan: FloorPlan,
    val teamId: Int,
    val confirmationType: TeamInvitationStatus,
    val norteVexRecords: NorteVexRecords,
    val teamTitle: String,
    val currentUserTeamDesk: NorteVexDesk,
) : ConfirmationPresenterBase() {

    /** The main screen's navigator, held weakly while the screen has a view. */
    var viewRef: WeakReference<MainActivityNavigator2>? = null

    private val viewDisposables = CompositeDisposable()

    /** The screen's state; a state equal to the last one is not rendered again. */
    val stateSubject: BehaviorSubject<NorteVexViewState> = BehaviorSubject.createDefault(
        ShowConfirmationNorteVexViewState(
            subViewState = subViewStateOf(confirmationType),
            inviteStatus = confirmationType,
            selectedAttendees = selectedMembers,
            selectedFloor = selectedFloor,
            selectedWorkspaceCount = selectedDesks.size,
            selectedDate = selectedDate,
            teamId = teamId,
            isExpanded = false,
            norteVexRecords = norteVexRecords,
            currentUserBookedTeamDesk = currentUserTeamDesk,
        )
    )

    override fun attachView(view: ConfirmationView) {
        super.attachView(view)
        // Rendering happens on the main thread, so an action dispatched while rendering is
        // rendered after the current pass.
        viewDisposables.add(
            stateSubject.distinctUntilChanged()
                .observeOn(MainScheduler.mainThread())
                .subscribe(TaggedFunctionAdapter(this, 4))
        )
    }

    override fun detachView() {
        viewDisposables.clear()
        super.detachView()
    }

    fun dispatch(action: NorteVexAction) {
        val state = stateSubject.value as? ShowConfirmationNorteVexViewState ?: return
        val next = when (action) {
            NoResponseAction -> state.copy(subViewState = AttendanceAcceptedState)
            ChangeAction -> state.copy(subViewState = NorteVexAcceptState)
            DeclineAction -> state.copy(subViewState = NorteVexDeclinedState)
            is NorteVexChoice -> state.copy(isExpanded = !state.isExpanded)
            else -> state
        }
        stateSubject.onNext(next)
    }

    private fun subViewStateOf(status: TeamInvitationStatus): NorteVexToConfirmationState = when (status.ordinal) {
        1 -> NorteVexAcceptState
        2 -> NorteVexDeclinedState
        else -> AttendanceAcceptedState
    }
}
