package app.desk.floorplan

/** The desk list page's name for its container's desk handler. */
interface DeskListViewModel : SoldeRixCallbacks
