package app.cells

import app.databinding.ProgressBinding

/**
 * A colleague-schedule row's holder as its binding's status model: the target of the row's click.
 */
interface StatusViewModel {
    val viewBinding: ProgressBinding
}
