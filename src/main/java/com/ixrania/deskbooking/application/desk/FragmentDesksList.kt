/*
 * Fills and refreshes a desk list screen from the values bundled in its arguments. onCreateView
 * reads the arguments, builds either a DeskSparseArrayList, which is filled off the main thread
 * through RxJava, or a DeskAdapter, and stores the binding last. A later setArguments call reads
 * the same keys again and updates that adapter and the header in place, but only once the binding
 * exists. Both fill paths register their subscriptions in the shared
 * BookingSummaries.auxiliaryLazy container, which onDestroyView empties before dropping the
 * binding.
 */
package com.ixrania.deskbooking.application.desk

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.cells.ReserveDeskViewModel
import com.ixrania.condeco.domain.Colleague
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.remote.okhttp3.formatLocalDate
import com.ixrania.deskbooking.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.WorkspaceListBinding
import app.colleague.DateParser
import app.desk.floorplan.BookingSummaries
import app.desk.floorplan.BundleExtras
import app.desk.floorplan.DeskAdapter
import app.desk.floorplan.DeskListCallable
import app.desk.floorplan.PrefsPairMapper
import app.desk.floorplan.DeskListHolder
import app.desk.floorplan.DeskResultConsumer
import app.desk.floorplan.DeskFragmentForwarder
import app.desk.floorplan.TeamRecordsMapper
import app.desk.floorplan.DeskUpdateRunnable
import app.desk.floorplan.DeskSparseArrayList
import app.cells.base.CellItem
import io.reactivex.rxjava3.core.Observable
import java.util.TimeZone
import app.ui.listeners.SelectionClickListener
import app.model.BundleArgs
import app.model.Desk
import app.model.LocalDateSlot
import app.model.SampleData
import app.model.WSType2
import org.threeten.bp.LocalDate
import utils.FragmentUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
/**
 * Lists desks for one floor and time. With multi-selection on it shows an async-filled
 * DeskSparseArrayList plus a team booking card; otherwise it shows a DeskAdapter.
 */
class FragmentDesksList : Fragment() {

    /**
     * Set at the end of onCreateView and cleared in onDestroyView. While it is null, setArguments
     * only stores the bundle.
     */
    var binding: WorkspaceListBinding? = null

    /**
     * Passes the bundle to super first, so that arguments returns it, and then reads every value
     * again. If a view already exists, it updates the list and the header in place instead of
     * recreating the fragment.
     */
    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        // arguments is null only when a null bundle was passed; in that case nothing is updated.
        val args = arguments ?: return

        // Each value is read with the typed BundleArgs helper on API 33 and above, and below that
        // with the untyped getParcelable plus a safe cast. A thrown exception, a missing key or a
        // wrong type all fall back to a SampleData empty value, so a malformed bundle does not
        // stop the screen from updating.
        val user: Colleague = (try {
            if (Build.VERSION.SDK_INT >= 33) {
                BundleArgs.getUser(args)
            } else {
                args.getParcelable<Parcelable>("arg_user") as? Colleague
            }
        } catch (e: Exception) {
            null
        }) ?: SampleData.emptyColleague
        val workingHours: WSType2 = (try {
            if (Build.VERSION.SDK_INT >= 33) {
                BundleArgs.getWsType(args)
            } else {
                args.getParcelable<Parcelable>("arg_wstype") as? WSType2
            }
        } catch (e: Exception) {
            null
        }) ?: SampleData.emptyBuilding
        val timeTitle = args.getString("arg_time_title") ?: ""
        val floor: Floor = (try {
            if (Build.VERSION.SDK_INT >= 33) {
                BundleArgs.getFloor(args)
            } else {
                args.getParcelable<Parcelable>("arg_floor") as? Floor
            }
        } catch (e: Exception) {
            null
        }) ?: SampleData.emptyFloor
        val isContainTodaySlots = args.getBoolean("is_contain_today_slots")
        // List values fall back to an empty list both when reading throws and when the key is
        // absent and the read returns null.
        val selectedDesks: List<Desk> = (try {
            if (Build.VERSION.SDK_INT >= 33) {
                BundleArgs.getDesks(args)
            } else {
                args.getParcelableArrayList<Desk>("arg_desks")
            }
        } catch (e: Exception) {
            ArrayList<Desk>()
        }) ?: listOf()
        val isMultiSelectionAllowed = args.getBoolean("arg_isMultiDeskSelectionAllowed")
        val selectedTeamMembers: List<Parcelable> = (try {
            if (Build.VERSION.SDK_INT >= 33) {
                BundleArgs.getSelectedTeamMembers(args)
            } else {
                args.getParcelableArrayList<Parcelable>("arg_selected_team_members")
            }
        } catch (e: Exception) {
            ArrayList<Parcelable>()
        }) ?: listOf()
        // On API 33 and above the team desks are read through BundleExtras rather than BundleArgs.
        val teamDesks: List<Desk> = (try {
            if (Build.VERSION.SDK_INT >= 33) {
                BundleExtras.getTeamDesks(args)
            } else {
                args.getParcelableArrayList<Desk>("arg_team_desks")
            }
        } catch (e: Exception) {
            ArrayList<Desk>()
        }) ?: listOf()
        val selectedSlots: List<LocalDateSlot> = (try {
            if (Build.VERSION.SDK_INT >= 33) {
                BundleArgs.getSelectedSlots(args)
            } else {
                args.getParcelableArrayList<LocalDateSlot>("arg_selected_slots")
            }
        } catch (e: Exception) {
            ArrayList<LocalDateSlot>()
        }) ?: listOf()

        // Nothing to update until the view exists
        val binding = binding ?: return

        //State for empty
        if (selectedDesks.isNotEmpty()) {
            binding.rvDeskList.isVisible = true
            binding.tvNoDeskAvailable.isVisible = false
        } else {
            binding.rvDeskList.isVisible = false
            binding.tvNoDeskAvailable.isVisible = true
        }

        // The flag must match the mode onCreateView used. The hard cast below throws if the list
        // holds a DeskAdapter instead of a DeskSparseArrayList.
        if (isMultiSelectionAllowed) {
            val adapter =
                binding.rvDeskList.adapter as DeskSparseArrayList

            //Submit list + eager items setup
            adapter.let { myAdapter ->
                val items = ArrayList<CellItem>(selectedDesks.size + 5)
                // Each desk becomes one ReserveDeskViewModel, which records whether teamDesks
                // contains it (by equals) and carries the team desk count. Capacity is the desk
                // count plus five. The built list goes to DeskListCallable on the computation
                // scheduler, and the result reaches DeskResultConsumer on the main thread.
                selectedDesks.forEach {
                    items.add(ReserveDeskViewModel(it, teamDesks.contains(it), teamDesks.size)
                    )
                }
                // Registered in the shared container so onDestroyView reaches it. This path passes
                // mode 1 and TeamRecordsMapper.recordsErrorLogger, while the first build in
                // onCreateView passes 0 and PrefsPairMapper.errorLogger.
                BookingSummaries.auxiliaryLazy.value.add(
                    Observable.fromCallable(DeskListCallable(myAdapter, items, 1))
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeskResultConsumer(myAdapter, items, binding, 1), TeamRecordsMapper.recordsErrorLogger)
                )
            }

            //Header setup
            binding.includedHeader.run {
                // The subtitle is hidden and the team card is shown in its place.
                subtitle.isVisible = false
                //Cards setup
                card.isVisible = true
                // A spoken description is set only when TalkBack is on. The first selected slot's
                // date, or tomorrow when there are no slots, is formatted to a string and parsed
                // back in the default time zone. It is then reformatted as weekday, day and short
                // month, and a string resource is appended after a comma.
                if (FragmentUtils.isTalkBackEnabled(requireContext())) {
                    val date = selectedSlots.map { slot -> slot.date }.firstOrNull()
                        ?: LocalDate.now().plusDays(1L)
                    val formattedDate = date.formatLocalDate()
                    primaryText.contentDescription =
                        "${FragmentUtils.formatDate("EEEE, d MMM", DateParser.parseDate(formattedDate, TimeZone.getDefault()))}, ${getString(2131951658)}"
                }
                secondaryText.text = getString(R.string.str_workspaces_selected_team_title, selectedTeamMembers.size)
                // Commas in the time title become periods, so "9:00, 17:00" is shown as "9:00.
                // 17:00".
                primaryText.text = timeTitle.replace(",", ".")
                // The label is chosen by plural rules on the team desk count, and the same count
                // is passed as the format argument.
                button.text = resources.getQuantityString(
                    R.plurals.str_book_now_desk_btn_position,
                    teamDesks.size,
                    teamDesks.size
                )
                val backToTopContentDescription =
                        resources.getQuantityString(
                        R.plurals.str_talk_desk_scroll_to_top,
                        teamDesks.size,
                        teamDesks.size)
                // Enabled only if at least one team desk is bookable, so an empty teamDesks list
                // disables the button.
                button.isEnabled = teamDesks.any { it.isBookable }
                button.contentDescription = backToTopContentDescription
                // The listener holds the lists read in this call. Each later setArguments call
                // installs a new listener with the lists it read.
                button.setOnClickListener(
                    SelectionClickListener(
                        this@FragmentDesksList,
                        teamDesks,
                        selectedTeamMembers,
                        floor,
                        selectedSlots,
                        1
                    )
                )
            }
        } else {
            //Cards setup
            binding.includedHeader.card.isVisible = false
            //Submit list + RecyclerView items setup
            val list = binding.rvDeskList
            // This cast is safe, unlike the multi-selection branch: if the list holds no
            // DeskAdapter, the update is simply skipped.
            val adapter = list.adapter as? DeskAdapter
            if (adapter != null) {
                // The runnable captures everything the adapter needs to rebind, so it can run at
                // once or be posted later unchanged.
                val update = DeskUpdateRunnable(
                    adapter,
                    selectedDesks,
                    timeTitle,
                    floor,
                    isContainTodaySlots,
                    workingHours
                )
                // The adapter must not change while the list is computing its layout
                if (list.isComputingLayout) {
                    // Posting defers the update until the current layout pass has finished.
                    list.post(update)
                } else {
                    update.run()
                }
            }
        }
    }

    /**
     * Inflates the layout and, only when arguments exist, reads them with the same fallbacks as
     * setArguments and sets up the list for the selected mode. Without arguments the RecyclerView
     * gets neither a layout manager nor an adapter.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout using view data binding
        val binding = WorkspaceListBinding.inflate(inflater, container, false)
        val args = arguments

        if (args != null) {
            val wsType: WSType2 = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getWsType(args)
                } else {
                    args.getParcelable<Parcelable>("arg_wstype") as? WSType2
                }
            } catch (e: Exception) {
                null
            }) ?: SampleData.emptyBuilding
            val user: Colleague = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getUser(args)
                } else {
                    args.getParcelable<Parcelable>("arg_user") as? Colleague
                }
            } catch (e: Exception) {
                null
            }) ?: SampleData.emptyColleague
            val timeTitle = args.getString("arg_time_title") ?: ""
            val floor: Floor = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getFloor(args)
                } else {
                    args.getParcelable<Parcelable>("arg_floor") as? Floor
                }
            } catch (e: Exception) {
                null
            }) ?: SampleData.emptyFloor
            args.getBoolean("is_contain_today_slots")
            val desks: List<Desk> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getDesks(args)
                } else {
                    args.getParcelableArrayList<Desk>("arg_desks")
                }
            } catch (e: Exception) {
                ArrayList<Desk>()
            }) ?: listOf()
            // The same flag decides the adapter type that setArguments later casts to, so both
            // calls must agree on it.
            val isMultiSelectionAllowed = args.getBoolean("arg_isMultiDeskSelectionAllowed")
            val selectedTeamMembers: List<Parcelable> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getSelectedTeamMembers(args)
                } else {
                    args.getParcelableArrayList<Parcelable>("arg_selected_team_members")
                }
            } catch (e: Exception) {
                ArrayList<Parcelable>()
            }) ?: listOf()
            val teamDesks: List<Desk> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleExtras.getTeamDesks(args)
                } else {
                    args.getParcelableArrayList<Desk>("arg_team_desks")
                }
            } catch (e: Exception) {
                ArrayList<Desk>()
            }) ?: listOf()
            val selectedSlots: List<LocalDateSlot> = (try {
                if (Build.VERSION.SDK_INT >= 33) {
                    BundleArgs.getSelectedSlots(args)
                } else {
                    args.getParcelableArrayList<LocalDateSlot>("arg_selected_slots")
                }
            } catch (e: Exception) {
                ArrayList<LocalDateSlot>()
            }) ?: listOf()


            //State for empty
            if (desks.isNotEmpty()) {
                binding.rvDeskList.isVisible = true
                binding.tvNoDeskAvailable.isVisible = false
            } else {
                binding.rvDeskList.isVisible = false
                binding.tvNoDeskAvailable.isVisible = true
            }

            //RecyclerView setup
            binding.rvDeskList.let {
                // Fixed size tells RecyclerView that adapter content changes do not change the
                // size of the RecyclerView itself.
                it.layoutManager = LinearLayoutManager(inflater.context)
                it.setHasFixedSize(true)

                if (isMultiSelectionAllowed) {
                    //Bottom sheet setup
                    val bottomSheetBehavior = BottomSheetBehavior.from(binding.includedHeader.scrollView)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                    //Submit list + eager items setup
                    val deskListAdapter = DeskSparseArrayList(BookingSummaries.layoutFactories, ArrayList<CellItem>())
                    // The adapter is installed with an empty list before the async fill starts.
                    // This lets the pipeline below, and any later setArguments call, find it on
                    // the RecyclerView.
                    it.adapter = deskListAdapter
                    deskListAdapter.viewTypes = DeskListHolder(this)
                    (it.adapter as DeskSparseArrayList).let { myAdapter ->
                        val items = ArrayList<CellItem>(desks.size + 5)
                        // Built exactly as in setArguments: one view model per desk, flagged by
                        // membership in teamDesks.
                        desks.forEach { desk ->
                            items.add(
                                ReserveDeskViewModel(
                                    desk,
                                    teamDesks.contains(desk),
                                    teamDesks.size
                                )
                            )
                        }
                        // Mode 0 with PrefsPairMapper.errorLogger marks the first fill;
                        // setArguments uses mode 1.
                        BookingSummaries.auxiliaryLazy.value.add(
                            Observable.fromCallable(DeskListCallable(myAdapter, items, 0))
                                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(DeskResultConsumer(myAdapter, items, binding, 0), PrefsPairMapper.errorLogger)
                        )
                    }

                    //Header setup
                    binding.includedHeader.run {
                        // Same header setup as the setArguments path, except that no TalkBack
                        // description is set here.
                        subtitle.isVisible = false
                        //Cards setup
                        card.isVisible = true
                        secondaryText.text = getString(R.string.str_workspaces_selected_team_title, selectedTeamMembers.size)
                        primaryText.text = timeTitle.replace(",", ".")
                        val backToTopContentDescription =
                            resources.getQuantityString(
                                R.plurals.str_talk_desk_scroll_to_top,
                                teamDesks.size,
                                teamDesks.size)
                        button.text = resources.getQuantityString(
                            R.plurals.str_book_now_desk_btn_position,
                            teamDesks.size,
                            teamDesks.size
                        )
                        // With no bookable team desk, or with no team desks at all, the book
                        // button stays disabled.
                        button.isEnabled = teamDesks.any { slot ->
                            slot.isBookable
                        }
                        button.contentDescription = backToTopContentDescription
                        button.setOnClickListener(
                            SelectionClickListener(
                                this@FragmentDesksList,
                                teamDesks,
                                selectedTeamMembers,
                                floor,
                                selectedSlots,
                                1
                            )
                        )
                        // With no desks, the card is hidden again after being configured, which
                        // leaves only the empty-state text shown above.
                        if (desks.isEmpty()) {
                            card.isVisible = false
                        }
                    }
                } else {
                    //Cards setup
                    binding.includedHeader.card.isVisible = false
                    //Submit list + RecyclerView items setup
                    val adapter =
                        DeskAdapter(
                            desks,
                            user,
                            timeTitle,
                            floor, SampleData.emptyBooking,
                            SampleData.emptyColleague,
                            wsType,
                            DeskFragmentForwarder(this, 0),
                            1
                        )
                    // Colleague desk and colleague here are SampleData placeholders; only desks,
                    // user, title, floor and wsType come from arguments.
                    it.adapter = adapter
                }
            }
        }

        // Stored only after all setup, so setArguments never finds a partly built view.
        this.binding = binding
        val rootView = binding.root

        return rootView
    }

    /**
     * Empties the whole shared BookingSummaries container that holds the list subscriptions before
     * the binding is released. This keeps a late DeskResultConsumer from running against this
     * view. Setting binding to null makes later setArguments calls only store their bundle.
     */
    override fun onDestroyView() {
        BookingSummaries.auxiliaryLazy.value.clear()
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
