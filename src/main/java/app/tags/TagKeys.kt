package app.tags

/**
 * The view tag keys that SwitchRunnable kind 1 writes: the time a view was stamped and its
 * placeholder mark. View.NO_ID turns a key off.
 */
class TagKeys(val timestamp: Int, val placeholder: Int)
