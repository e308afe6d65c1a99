package ui

/** The marker loader that DeskOverlays registers under the app's name in its markerIcons. */
object ItemLoader
