/*
 * Binds a TeamViewModel card that lists a team's office records in a nested RecyclerView. Each
 * bind sets the divider descriptions, makes the nested list vertical when expanded and horizontal
 * when collapsed, and builds a fresh item list: MemberViewModel entries capped to the row width
 * plus a trailing "+N" entry, or one MemberExpandedViewModel per record. Records are sorted and
 * matched to team members by userId, then the list passes through an RxJava chain that calls
 * CallableTask on the IO scheduler and delivers to CallbackDispatcher on the main scheduler.
 */
package app.cells

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.ui.clearDescription
import app.ui.setDescription
import app.cells.base.BaseViewHolder
import app.cells.base.CellItem
import app.colleague.WrapperCancelConsumer
import app.databinding.ListBinding
import app.dispatch.CallbackDispatcher
import app.model.SampleData
import app.model.TeamMemberOfficeRecords
import io.reactivex.rxjava3.disposables.CompositeDisposable
import rx.DisposableHolder
import schedulers.IoScheduler
import schedulers.MainScheduler
import app.search.CallableTask
import app.nortevex.confirmation.InvitesClickListener
import com.ixrania.deskbooking.application.main.ItemComparator
import com.ixrania.deskbooking.application.recyclerview.WrapperLinearLayoutManager
import io.reactivex.rxjava3.core.Observable

class TeamViewHolder(
    val binding: ListBinding,
    val listener: BookingActionListener?
) : BaseViewHolder(binding.root), ItemDetails {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The layout manager and FloorPlanAdapter are created once per holder; bindData casts both
     * back, so swapping either for another type makes binding throw.
     */
    init {
        binding.also {
            it.itemModel = this
            it.list.run {
                context
                layoutManager = WrapperLinearLayoutManager(0)
                // The adapter starts empty; items arrive only through the subscription at the end
                // of bindData.
                adapter = FloorPlanAdapter(InvitesClickListener.INSTANCE, ArrayList<CellItem>())
            }
        }
    }

    /**
     * The item must be a TeamViewModel or the cast throws; context is set before setModel so
     * summary can resolve strings.
     */
    override fun bindData(item: CellItem) {
        (item as TeamViewModel)
            .also { it.context = binding.root.context }
            .also(binding::setModel)
            .run {

                binding.divider.run {
                    // The summary becomes the divider's content description first; the branch
                    // below then calls a description helper by expansion state.
                    contentDescription = summary
                }

                // Expanded cards clear the divider description; collapsed ones set
                // collapsed_state_label with the first record's location name, or an empty string
                // when there are no records.
                when (this.isExpanded) {
                    true -> binding.divider.clearDescription()
                    else -> binding.divider.setDescription(
                        binding.root
                            .context
                            .getString(
                                R.string.collapsed_state_label,
                                attendance.myTeamOfficeRecordsList.firstOrNull()?.locationName ?: ""
                            )
                    )
                }

                (binding.list.layoutManager as WrapperLinearLayoutManager).orientation =
                    if (isExpanded) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL

                // Pixels divided by density give dp, and dividing by 45 counts 45-dp slots across
                // the display, not the RecyclerView; for example 1080 px at density 2.625 is about
                // 411 dp, giving 9.14, which truncates to 9 and makes expectedSize 7.
                val rvWidth = DisplayMetrics().apply {
                    val manager: Any? = binding.list.context.getSystemService(Context.WINDOW_SERVICE)
                    (manager as WindowManager).defaultDisplay.getMetrics(this)
                }.let { it.widthPixels / (it.density * 45) }

                // Number of items that fit in one row
                val expectedSize = rvWidth.toInt() - 2

                when (
                    val adapter = binding.list.adapter as FloorPlanAdapter?
                ) {
                    // Without an adapter the bind stops here, after descriptions and orientation
                    // were already applied.
                    null -> return

                    else -> {

                        adapter.apply {

                            // A new TeamCallback for this holder replaces the adapter's viewTypes
                            // on every bind.
                            viewTypes = TeamCallback(this@TeamViewHolder)
                        }

                        // sortedWith returns a new list, so the model's own record list keeps its
                        // order.
                        val sortedList = attendance.myTeamOfficeRecordsList.sortedWith(
                            ItemComparator(
                                13
                            )
                        )

                        val viewStates = ArrayList<CellItem>(
                            (attendance.myTeamOfficeRecordsList.size + 5)
                        )

                        // Reads back the orientation just set from isExpanded: horizontal means
                        // collapsed, vertical means expanded, and the icon is turned 180 degrees
                        // only when expanded.
                        when ((binding.list.layoutManager as WrapperLinearLayoutManager).orientation) {

                            LinearLayoutManager.HORIZONTAL -> {

                                binding.icon.rotation = 0.0f

                                sortedList.forEach {

                                    // Each record gets the first team member with the same userId,
                                    // or SampleData.emptyTeamMember when none matches.
                                    viewStates.add(
                                        MemberViewModel(
                                            it,
                                            highlighted = false,
                                            selectedTeamMember = this@run.teamMembers.firstOrNull { team ->
                                                team.userId == it.userId
                                            } ?: SampleData.emptyTeamMember
                                        )
                                    )
                                }

                                // At or under the limit every record is shown and no "+N" entry is
                                // added.
                                if (viewStates.size > expectedSize) {

                                    // Number of records that do not fit in the row
                                    val element = viewStates.size - expectedSize

                                    viewStates.let {
                                        // The loop runs size - expectedSize times, leaving exactly
                                        // expectedSize entries; with 10 entries and expectedSize 7
                                        // it removes 3, element is 3, and the "+3" entry makes 8.
                                        for (index in expectedSize..it.lastIndex) {
                                            it.removeLast()
                                        }
                                    }

                                    // "+N" entry standing for the records left out
                                    sortedList.first().run {
                                        // The "+N" record copies every other field from the first
                                        // sorted record and passes no team member, so
                                        // MemberViewModel falls back to its parameter default.
                                        TeamMemberOfficeRecords(
                                            attendanceType = attendanceType,
                                            firstName = "+",
                                            lastName = element.toString(),
                                            locationID = locationID,
                                            locationName = locationName,
                                            source = source,
                                            startDateTime = startDateTime,
                                            userId = userId,
                                            userOfficeRecordId = userOfficeRecordId
                                        )
                                    }.run {

                                        // Only the "+N" entry is built with highlighted = true.
                                        viewStates.add(
                                            MemberViewModel(
                                                this,
                                                highlighted = true
                                            )
                                        )
                                    }
                                }
                            }

                            LinearLayoutManager.VERTICAL -> {

                                binding.icon.rotation = 180.0f

                                sortedList.forEach {

                                    // Expanded mode has no cap or "+N" entry; every sorted record
                                    // becomes a MemberExpandedViewModel.
                                    viewStates.add(
                                        MemberExpandedViewModel(
                                            it,
                                            this@run.teamMembers.firstOrNull { team ->
                                                team.userId == it.userId
                                            } ?: SampleData.emptyTeamMember
                                        )
                                    )
                                }
                            }
                        }

                        // Prepare the items in the background and hand them to the adapter on the main thread
                        val disposables = DisposableHolder(CompositeDisposable())
                        // A new DisposableHolder is made on every bind and handed to both the
                        // success handler and the error consumer; adapter and viewStates go to
                        // both CallableTask and CallbackDispatcher.
                        disposables.add(
                            Observable.fromCallable(CallableTask(10, adapter, viewStates))
                                .subscribeOn(IoScheduler.scheduler)
                                .observeOn(MainScheduler.get())
                                .subscribe(
                                    CallbackDispatcher(disposables, adapter, viewStates, this@TeamViewHolder),
                                    WrapperCancelConsumer(disposables)
                                )
                        )
                    }
                }
            }
    }
}
