package app.nortevex.confirmation

import app.cells.base.CellCallback

/** The invitee rows' callback on the team day confirmation: the rows take no taps. */
class AnimationListener : CellCallback
