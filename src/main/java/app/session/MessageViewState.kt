package app.session

/**
 * A load starts: the stream goes to loading. A timer tick makes a new one to ask for a reload;
 * the marker itself is the companion object, as with LoadingState.
 */
open class MessageViewState : Change() {
    companion object : MessageViewState()
}
