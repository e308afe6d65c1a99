package app.cells

/**
 * The callback that the member rows of a team card keep: the card's holder, as its inner list
 * hands it on.
 */
class TeamCallback(val holder: TeamViewHolder) : AndroidDeskBookingsPresenter
