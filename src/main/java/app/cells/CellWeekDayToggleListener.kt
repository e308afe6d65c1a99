/*
 * Toggles one half of a CellWeekDay on tap: index 0 toggles the morning and any other index the
 * afternoon. A disabled view ignores the tap. Otherwise the flag flips and the view's selected
 * state is set to the new value.
 */
package app.cells

import android.view.View

class CellWeekDayToggleListener(val owner: CellWeekDay, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(index) {
            0 -> {
                if (v.isEnabled) {
                    owner.amSelected = !owner.amSelected
                    v.isSelected = owner.amSelected
                }
            }
            else -> {
                if (v.isEnabled) {
                    owner.pmSelected = !owner.pmSelected
                    v.isSelected = owner.pmSelected
                }
            }
        }
    }

}
