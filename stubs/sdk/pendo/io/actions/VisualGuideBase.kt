// Stand-in for Pendo's shown guide (Pendo is not served): g(guide, command) hands a command to the guide, which keeps the commands it was given.
package sdk.pendo.io.actions

open class VisualGuideBase {
    val handledCommands = ArrayList<PendoCommand>()

    open fun handleCommand(command: PendoCommand) {
        handledCommands.add(command)
    }

    companion object {
        @JvmStatic
        fun g(guide: VisualGuideBase, command: PendoCommand) = guide.handleCommand(command)
    }
}
