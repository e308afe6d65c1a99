package dialogue.callbacks

/**
 * What a closing dialogue asks its host for. The dialogues look it up on dismiss and cancel and
 * call nothing on it.
 */
interface DialogueResultSink
