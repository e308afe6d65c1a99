/*
 * Applies the result of a preselection request to the presenter's screen stack, then re-renders.
 * accept picks a path by kind and casts the payload to match. Each path passes null to the
 * rollback holder, writes a copy of option with new fields at position index, and renders what
 * peek returns. Kinds 3, 4 and any unlisted value fill the room booking fields from
 * PreSelectRoomOptions. The other kinds fill country, location, group and floor from
 * PreSelectOptions.
 */
package app.booking.selection

import app.ui.state.ScreenMarker
import com.ixrania.deskbooking.application.main.PreSelectOptions
import com.ixrania.deskbooking.application.main.PreSelectRoomOptions
import io.reactivex.rxjava3.functions.Consumer

/**
 * option is the state this consumer was built with; each path copies it rather than the current
 * stack entry, so changes made to that entry after construction are overwritten.
 */
class StackUpdateConsumer(
    val presenter: AndroidSettingsPresenter,
    val index: Int,
    val option: SettingsOptionsViewState,
    val kind: Int
) : Consumer<Any> {

    /**
     * A payload of the wrong type for the kind throws ClassCastException at the cast.
     */
    override fun accept(preSelectedOptions: Any) {
        when (kind) {
            0 -> {
                updateWorkplace(preSelectedOptions as PreSelectOptions)
            }

            1 -> {
                updateDesk(preSelectedOptions as PreSelectOptions)
            }

            5 -> {
                updateNestedGroup(preSelectedOptions as PreSelectOptions)
            }

            6 -> {
                updateDefaults(preSelectedOptions as PreSelectOptions)
            }

            // Kinds 2 and 7 skip the top-of-stack type check in applyCountry and always render, so
            // the top entry must cast to ScreenMarker or the cast throws after the stack has been
            // written.
            2, 7 -> {
                applyCountry(preSelectedOptions as PreSelectOptions)
            }

            else -> {
                updateCountry(preSelectedOptions as PreSelectRoomOptions)
            }
        }
    }

    private fun applyCountry(preSelectedOptions: PreSelectOptions) {
        presenter.rollbackDisposables.replace(null)
        val stack = presenter.screenStack

        // index may point below the top; the entry there is replaced in place, while rendering
        // uses peek, which need not return the entry just written.
        stack[index] = option.copy(
            country = preSelectedOptions.country,
            location = preSelectedOptions.location,
            group = preSelectedOptions.group,
            floor = preSelectedOptions.floor
        )

        // Kinds 0, 1, 5 and 6 only render when the top of the stack is an options state
        if (kind == 0 || kind == 1 || kind == 5 || kind == 6) {
            if (stack.peek() is SettingsOptionsViewState) {
                presenter.renderState(stack.peek() as ScreenMarker)
            }
        } else {
            presenter.renderState(stack.peek() as ScreenMarker)
        }
    }

    private fun updateWorkplace(preSelectedOptions: PreSelectOptions) {
        presenter.rollbackDisposables.replace(null)
        val stack = presenter.screenStack

        stack[index] = option.copy(
            country = preSelectedOptions.country,
            location = preSelectedOptions.location,
            group = preSelectedOptions.group,
            floor = preSelectedOptions.floor
        )

        // updateWorkplace is only reached with kind 0, so the check on the top entry's type always
        // applies here.
        if (kind == 0 || kind == 1 || kind == 5 || kind == 6) {
            if (stack.peek() is SettingsOptionsViewState) {
                presenter.renderState(stack.peek() as ScreenMarker)
            }
        } else {
            presenter.renderState(stack.peek() as ScreenMarker)
        }
    }

    private fun updateDesk(preSelectedOptions: PreSelectOptions) {
        presenter.rollbackDisposables.replace(null)
        val stack = presenter.screenStack

        stack[index] = option.copy(
            country = preSelectedOptions.country,
            location = preSelectedOptions.location,
            group = preSelectedOptions.group,
            floor = preSelectedOptions.floor
        )

        // This path is only reached with kind 1, so rendering depends on the top entry being an
        // options state.
        if (kind == 0 || kind == 1 || kind == 5 || kind == 6) {
            if (stack.peek() is SettingsOptionsViewState) {
                presenter.renderState(stack.peek() as ScreenMarker)
            }
        } else {
            presenter.renderState(stack.peek() as ScreenMarker)
        }
    }

    private fun updateNestedGroup(preSelectedOptions: PreSelectOptions) {
        presenter.rollbackDisposables.replace(null)
        val stack = presenter.screenStack

        stack[index] = option.copy(
            country = preSelectedOptions.country,
            location = preSelectedOptions.location,
            group = preSelectedOptions.group,
            floor = preSelectedOptions.floor
        )

        // This path is only reached with kind 5, so rendering depends on the top entry being an
        // options state.
        if (kind == 0 || kind == 1 || kind == 5 || kind == 6) {
            if (stack.peek() is SettingsOptionsViewState) {
                presenter.renderState(stack.peek() as ScreenMarker)
            }
        } else {
            presenter.renderState(stack.peek() as ScreenMarker)
        }
    }

    private fun updateDefaults(preSelectedOptions: PreSelectOptions) {
        presenter.rollbackDisposables.replace(null)
        val stack = presenter.screenStack

        stack[index] = option.copy(
            country = preSelectedOptions.country,
            location = preSelectedOptions.location,
            group = preSelectedOptions.group,
            floor = preSelectedOptions.floor
        )

        // This path is only reached with kind 6, so rendering depends on the top entry being an
        // options state.
        if (kind == 0 || kind == 1 || kind == 5 || kind == 6) {
            if (stack.peek() is SettingsOptionsViewState) {
                presenter.renderState(stack.peek() as ScreenMarker)
            }
        } else {
            presenter.renderState(stack.peek() as ScreenMarker)
        }
    }

    /**
     * This path is used for every kind outside 0, 1, 2, 5, 6 and 7; group and the non-room fields
     * keep the values option already had.
     */
    private fun updateCountry(preSelectedOptions: PreSelectRoomOptions) {
        presenter.rollbackDisposables.replace(null)
        val stack = presenter.screenStack

        // Room payload fields fill the room booking fields: country, location and floor.
        stack[index] = option.copy(
            rbCountry = preSelectedOptions.country,
            rbLocation = preSelectedOptions.location,
            rbFloor = preSelectedOptions.floor
        )

        // This check applies whatever the kind, so nothing renders when another kind of state is
        // on top.
        if (stack.peek() is SettingsOptionsViewState) {
            presenter.renderState(stack.peek() as ScreenMarker)
        }
    }
}
