package upload

import eventstore.EventStore
import scheduling.WorkScheduler

/** Hands events to the store and schedules their upload. */
class EventDispatcher(val eventStore: EventStore, val scheduler: WorkScheduler)
