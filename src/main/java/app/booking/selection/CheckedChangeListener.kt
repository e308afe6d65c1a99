/*
 * Handles a CompoundButton check change in one of two ways, chosen by kind. For kind 0 it goes
 * from the settings fragment's parent to the dialogue host and the settings presenter, then runs
 * one settings request. That request is subscribed on the IO scheduler and delivered on the main
 * scheduler. Its result goes with the new checked flag to LocationPermissionConsumer, and its
 * errors go to the presenter's error consumer. For any other kind it keeps the chip's ChipGroup
 * selection consistent.
 */
package app.booking.selection

import android.widget.CompoundButton
import schedulers.IoScheduler
import schedulers.MainScheduler
import dialogue.DialogueHost
import app.ui.state.SettingsContract
import utils.FragmentFinder
import com.ixrania.deskbooking.application.main.LocationPermissionConsumer
import app.booking.selection.SettingsPresenterHandler as PresenterErrorConsumer
import com.ixrania.deskbooking.application.settings.FragmentSettingsOptions
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
/**
 * Kind 0 expects target to be a FragmentSettingsOptions and any other kind expects a Chip; a
 * mismatch throws ClassCastException at the cast.
 */
class CheckedChangeListener(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (kind == 0) {
            val fragment = target as FragmentSettingsOptions
            val list = listOf(fragment.parentFragment)
            val host = FragmentFinder.find(DialogueHost::class, list) as DialogueHost?
            val contract = host?.resolve(SettingsContract::class) as SettingsContract?
            if (contract != null) {
                val presenter = contract as AndroidSettingsPresenter
                val disposable = presenter.countryDisposables
                // Only one request at a time; the running subscription is kept in the holder
                if (!disposable.isActive()) {
                    // singleOrError fails if the stream completes empty or emits more than one
                    // item, and either error reaches the error consumer below.
                    val source = presenter.settingsObservable.singleOrError().subscribeOn(IoScheduler.instance)
                    val scheduler = MainScheduler.get()
                    val single: Single<Any> = source.observeOn(scheduler)
                    val observer = ConsumerSingleObserver<Any>(
                        LocationPermissionConsumer(presenter, isChecked, 1),
                        PresenterErrorConsumer(presenter, 5)
                    )
                    single.subscribe(observer)
                    disposable.replace(observer)
                }
            }
        } else {
            val chip = target as Chip
            // If the chip is not inside a ChipGroup, group is null, so checking does nothing more
            // and unchecking is always allowed.
            val group = chip.parent as? ChipGroup
            if (isChecked) {
                // The group checks the chip; with single selection the others are unchecked.
                group?.check(chip.id)
            } else if (group != null && group.isSelectionRequired && group.checkedChipIds.isEmpty()) {
                // selectionRequired lets the group refuse to uncheck its last checked chip.
                chip.isChecked = true
            }
        }
    }
}
