package textinput

/** What ClickDispatcher's kind 17 runs on its target. */
interface ActionRunner {
    fun runAction()
}
