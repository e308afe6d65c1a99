/*
 * View state for a failed floor plan load, with its wsName.
 */
package app.colleagues

data class OnFloorPlanLoadFailed(val error: Throwable?, val wsName: String) : ColleaguesViewState()
