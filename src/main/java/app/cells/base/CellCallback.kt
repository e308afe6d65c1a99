package app.cells.base

/**
 * The listener that a list hands to its view holders; each list's holders cast it to what they call.
 */
interface CellCallback
