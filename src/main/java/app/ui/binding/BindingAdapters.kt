package app.ui.binding

/**
 * What a teams or find-colleague screen shows inside its content area (progress, results, none).
 */
abstract class BindingAdapters
