package eventstore

/** One step over the event store's database: a cursor or the database in, a result out. */
interface StoreFunction {
    fun apply(input: Any?): Any?
}
