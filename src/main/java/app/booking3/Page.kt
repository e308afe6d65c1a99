package app.booking3

/**
 * One page of a room search as the remote gives it (FeatureSearchResponseMapper): the rooms found,
 * the count of available rooms and the count of all rooms.
 */
typealias Page<T> = Triple<Collection<T>, Int, Int>
