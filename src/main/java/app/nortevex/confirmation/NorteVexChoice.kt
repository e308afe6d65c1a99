package app.nortevex.confirmation

/**
 * Dispatched when the confirmation's icon is tapped: the invitees' list opens or closes.
 */
class NorteVexChoice private constructor() : NorteVexAction() {
    companion object {
        @JvmField
        val instance = NorteVexChoice()
    }
}
