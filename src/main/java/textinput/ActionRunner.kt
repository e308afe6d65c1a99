package textinput

/** What ClickDispatcher's kind 17 runs on its target, and what FocusChangeHandler 2 updates on a focus change. */
interface ActionRunner {
    fun runAction()

    var focused: Boolean
    var pending: Boolean

    fun refresh()

    fun setActive(active: Boolean)
}
