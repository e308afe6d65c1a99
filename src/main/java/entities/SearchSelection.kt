package entities

/** The search the team-day floor plan was opened from. */
interface SearchSelection
