package app.booking.selection

import android.view.View
import app.search.ResultDispatcher
import app.ui.state.SettingsContract
import com.ixrania.deskbooking.application.main.MainActivity
import com.ixrania.deskbooking.application.main.RxCallbackAdapter
import com.ixrania.deskbooking.application.settings.FragmentSettingsOptions
import dialogue.DialogueHost
import io.reactivex.rxjava3.core.Observable
import schedulers.MainScheduler
import utils.FragmentFinder

/**
 * Clicks on the settings options screen; kind is the click code FragmentSettingsOptions gives:
 * 0 statusView signs out, 1 to 4 open the desk country, location, group and floor choices, 5 and
 * 6 the room country and location choices, 7 valueView leaves the screen as back does, and 8 and 9
 * (the two save buttons) save the settings. A choice list is read once from the stored data; its
 * result pushes the choice screen (RxCallbackAdapter 18 to 22, ResultDispatcher 3) and a failure
 * is logged (SettingsPresenterHandler 0xb to 0x10).
 */
class SettingsOptionsClickListener(val fragment: FragmentSettingsOptions, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (fragment.activity as MainActivity?)?.logOut("FragmentSettingsOptions")
            7 -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            else -> {
                val presenter = FragmentFinder.find(DialogueHost::class, listOf(fragment.parentFragment))
                    ?.resolve(SettingsContract::class) as AndroidSettingsPresenter? ?: return
                if (kind == 8 || kind == 9) {
                    presenter.saveSettings()
                    return
                }
                val stack = presenter.screenStack
                val index = stack.indexOfLast { it is SettingsOptionsViewState }
                if (index < 0) return
                val state = stack[index] as SettingsOptionsViewState
                val countryId = state.country.id
                val locationId = state.location.id
                when (kind) {
                    1 -> presenter.updateDisposables.set(
                        firstOf(presenter.countryRepository.observeCountries())
                            .subscribe(RxCallbackAdapter(20, presenter, state.country), SettingsPresenterHandler(presenter, 0xd))
                    )
                    2 -> presenter.saveDisposables.set(
                        firstOf(presenter.countryRepository.observeLocations(countryId))
                            .subscribe(RxCallbackAdapter(22, presenter, state.location), SettingsPresenterHandler(presenter, 0x10))
                    )
                    3 -> presenter.fragmentDisposables.set(
                        firstOf(presenter.countryRepository.observeGroups(countryId, locationId))
                            .subscribe(RxCallbackAdapter(21, presenter, state.group), SettingsPresenterHandler(presenter, 0xf))
                    )
                    4 -> presenter.errorDisposables.set(
                        firstOf(presenter.countryRepository.observeFloors(countryId, locationId, state.group.id))
                            .subscribe(ResultDispatcher(3, presenter, state.floor, state.location), SettingsPresenterHandler(presenter, 0xe))
                    )
                    5 -> presenter.choiceDisposables.set(
                        firstOf(presenter.settingsRepository.countries())
                            .subscribe(RxCallbackAdapter(18, presenter, state.rbCountry), SettingsPresenterHandler(presenter, 0xb))
                    )
                    else -> presenter.presetDisposables.set(
                        firstOf(presenter.roomRepository.getOffices(state.rbCountry.id))
                            .subscribe(RxCallbackAdapter(19, presenter, state.rbLocation), SettingsPresenterHandler(presenter, 0xc))
                    )
                }
            }
        }
    }

    /** The stored list as it is now, delivered on the main thread. */
    private fun firstOf(source: Observable<*>): Observable<Any> =
        source.take(1).map { it as Any }.observeOn(MainScheduler.get())
}
