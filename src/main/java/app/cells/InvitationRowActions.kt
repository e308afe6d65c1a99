package app.cells

import app.databinding.ButtonsBinding

/**
 * A team-day invitation row's holder as its binding's secondary model: the target of the row's
 * and its two buttons' clicks.
 */
interface InvitationRowActions {
    val viewBinding: ButtonsBinding
}
