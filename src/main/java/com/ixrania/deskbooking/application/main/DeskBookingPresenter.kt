package com.ixrania.deskbooking.application.main

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import schedulers.AppSchedulers
import com.ixrania.condeco.domain.NorteVexReservedDesks
import com.ixrania.condeco.domain.TeamMember
import comparators.RecordSelector
import app.dispatch.CallbackDispatcher
import rx.DisposableBag
import utils.FragmentUtils
import app.booking2.ServiceModule
import app.cells.CellNorteVexAttendeeStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import schedulers.MainScheduler
import app.model.FloorPlan
import app.model.NorteVexRecords
import mvp.BasePresenter
import repository.TeamMemberRepository
import rx.DisposableHolder
import app.ui.state.DeskEffect
import app.ui.state.ScreenMarker
import app.search.CallableTask
import java.util.Stack
import com.ixrania.deskbooking.application.main.ItemComparator as InviteeComparator
import com.ixrania.deskbooking.application.main.ViewTypeAdapter as NorteVexAttendeesAdapter

class DeskBookingPresenter(
    val context: Context,
    val norteVexRecords: NorteVexRecords,
    val floorPlan: FloorPlan,
    val norteVexDesks: NorteVexReservedDesks,
    val teamMembers: List<TeamMember>,
    val injectorProvider: ServiceModule
) : BasePresenter<DeskEffect>() {

    val viewStack: Stack<ScreenMarker> = Stack()

    val deskObservers = DisposableHolder(disposables)
    val norteVexObservers = DisposableHolder(disposables)
    val bookingObservers = DisposableHolder(disposables)

    val floorPlanLazy = lazy(NorteVexLazyValue(this, 0))
    val norteVexLazy = lazy(NorteVexLazyValue(this, 1))

    override fun attachView(view: DeskEffect) {
        super.attachView(view)
        if (viewStack.isEmpty()) {
            val uri = Uri.EMPTY
            viewStack.push(
                NorteVexViewState(
                    floorPlan.coordinates,
                    norteVexRecords,
                    norteVexDesks,
                    uri,
                    true,
                    true,
                    teamMembers
                )
            )
            renderState(viewStack.peek())
            val holder = DisposableHolder(viewDisposables)
            val fileSource = TeamMemberRepository.loadFloorPlan(context, floorPlan.path).subscribeOn(AppSchedulers.io)
            val single = fileSource.observeOn(MainScheduler.get())
            val observer = ConsumerSingleObserver(
                UriResultConsumer(holder, this, 0),
                UriResultConsumer(holder, this, 1)
            )
            single.subscribe(observer)
            holder.set(observer)
        } else {
            renderState(viewStack.peek())
        }
    }

    override fun detachView() {
        viewDisposables.dispose()
        super.detachView()
    }

    fun renderState(currentState: ScreenMarker) {
        val view = view ?: return
        when (currentState) {
            is NorteVexViewState -> {
                val deskResources = currentState.deskResources
                val fragment = view as FragmentNorteVexFloorPlan
                val records = currentState.norteVexRecords
                val desks = currentState.norteVexDesks
                val floorPlanUri = currentState.floorPlanFileUri
                val members = currentState.teamMembers
                val floorPlanChanged = fragment.imageUri != floorPlanUri
                fragment.imageUri = floorPlanUri
                val binding = fragment.binding
                val floorPlanLoading = currentState.floorPlanLoading
                val canShowFloorPlan = currentState.canShowFloorPlan
                if (binding == null) {
                    // No view yet: keep the state for when the binding is created
                    fragment.tempData = FloorPlanTempData(
                        deskResources, records, desks, floorPlanLoading, canShowFloorPlan, members
                    )
                } else {
                    val model = NorteVexViewModel(records)
                    val root = binding.root
                    model.context = root.context
                    binding.repType = model
                    val attendees = binding.includedLayout
                    val adapter = attendees.recyclerView.adapter as? NorteVexAttendeesAdapter
                    if (adapter != null) {
                        val inviteeRecords = records.inviteesRecordsList
                        val sorted = inviteeRecords
                            .sortedWith(
                                compareBy(
                                    RecordSelector(21),
                                    RecordSelector(22),
                                    RecordSelector(23),
                                    RecordSelector(24)
                                )
                            )
                            .sortedWith(InviteeComparator(9))
                            .sortedWith(InviteeComparator(10))
                        val items = ArrayList<CellNorteVexAttendeeStatus>(inviteeRecords.size + 5)
                        for (record in sorted) {
                            val isTeamMember = members.any { it.userId == record.userId }
                            val item = CellNorteVexAttendeeStatus()
                            item.dayRecord = record
                            item.isTeamMember = isTeamMember
                            items.add(item)
                        }
                        val holder = DisposableHolder(DisposableBag())
                        holder.set(
                            Observable.fromCallable(CallableTask(9, adapter, items))
                                .subscribeOn(AppSchedulers.computation)
                                .observeOn(MainScheduler.get())
                                .subscribe(
                                    CallbackDispatcher(12, holder, adapter, items, binding),
                                    HolderErrorConsumer(holder, 3)
                                )
                        )
                        val listRoot = attendees.root
                        val params = listRoot.layoutParams as ConstraintLayout.LayoutParams
                        val container = binding.floorPlanContainer
                        if (canShowFloorPlan) {
                            container.visibility = View.VISIBLE
                            if (floorPlanLoading) {
                                FragmentNorteVexFloorPlan.showLoading(binding)
                            } else if (floorPlanChanged) {
                                if (floorPlanUri == Uri.EMPTY) {
                                    FragmentNorteVexFloorPlan.showMessage(binding, root.context.getString(2131952420))
                                } else {
                                    binding.imageView.visibility = View.GONE
                                    binding.textView.visibility = View.GONE
                                    binding.progressBar.visibility = View.GONE
                                    fragment.loadFloorPlan(binding, deskResources, records, desks, members)
                                }
                            } else if (floorPlanUri == Uri.EMPTY) {
                                FragmentNorteVexFloorPlan.showMessage(binding, root.context.getString(2131952420))
                            } else {
                                DeskOverlays.addDeskMarkers(binding, deskResources, desks, members)
                            }
                        } else {
                            params.height = 0
                            listRoot.layoutParams = params
                            container.visibility = View.GONE
                        }
                    }
                }
            }

            is NorteVexDeclinedViewState -> {
                val records = currentState.norteVexRecords
                val fragment = view as FragmentNorteVexFloorPlan
                val handler = FragmentUtils.findParent(
                    fragment,
                    AttendanceListener::class
                ) as AttendanceListener?
                val completable: Completable = if (handler != null) {
                    handler.showNorteVexRecords(records)
                } else {
                    Completable.error(NotImplementedError())
                }
                val observer = CallbackCompletableObserver(
                    NorteVexErrorConsumer(this, 0),
                    NorteVexViewStateAction(this, 0)
                )
                completable.observeOn(MainScheduler.get())
                    .subscribe(observer)
                norteVexObservers.set(observer)
            }

            is NorteVexAcceptViewState -> {
                val records = currentState.norteVexRecords
                val fragment = view as FragmentNorteVexFloorPlan
                val bookedDesk = currentState.currentUserBookedTeamDesk
                val handler = FragmentUtils.findParent(
                    fragment,
                    AttendanceListener::class
                ) as AttendanceListener?
                val completable: Completable = if (handler != null) {
                    handler.showNorteVexFloorPlan(records, true, bookedDesk)
                } else {
                    Completable.error(NotImplementedError())
                }
                val observer = CallbackCompletableObserver(
                    NorteVexErrorConsumer(this, 1),
                    NorteVexViewStateAction(this, 1)
                )
                completable.observeOn(MainScheduler.get())
                    .subscribe(observer)
                deskObservers.set(observer)
            }

            is NorteVexDeleteViewState -> {
                val itemId = currentState.itemId
                val handler = FragmentUtils.findParent(
                    view as FragmentNorteVexFloorPlan,
                    AttendanceListener::class
                ) as AttendanceListener?
                val completable: Completable = if (handler != null) {
                    val mainPresenter = handler.activity.screenProvider.get() as AndroidMainPresenter
                    val stack = mainPresenter.viewStates
                    // Only one such state is pushed onto the main stack at a time
                    if (stack.indexOfLast { it is NorteVexDeleteViewState2 } >= 0) {
                        Completable.defer(PresenterSubjectSupplier(mainPresenter, 6))
                    } else {
                        val permission = io.reactivex.rxjava3.subjects.CompletableSubject.create()
                        val state = NorteVexDeleteViewState2(itemId, false, permission)
                        stack.push(state)
                        mainPresenter.render(stack.peek())
                        Completable.defer { state.norteVexDeleted }
                    }
                } else {
                    Completable.error(NotImplementedError())
                }
                val observer = CallbackCompletableObserver(
                    NorteVexErrorConsumer(this, 2),
                    NorteVexViewStateAction(this, 2)
                )
                completable.observeOn(MainScheduler.get())
                    .subscribe(observer)
                bookingObservers.set(observer)
            }
        }
    }
}
