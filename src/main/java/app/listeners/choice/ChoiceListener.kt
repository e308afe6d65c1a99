package app.listeners.choice

import androidx.fragment.app.Fragment
import app.cells.base.CellCallback

/** The cell callback of a choice list: rows reach their dialog, and through it the host, by fragment. */
class ChoiceListener(val fragment: Fragment) : CellCallback
