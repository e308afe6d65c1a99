package results

/** A finished action's answer; value is what the action gave (the session's preferences for a refresh request). */
class ActionResult(val value: Any?)
