package app.data.mapping

// An item kept at an adapter position; RealmTask moves it when slots are inserted or removed.
class PositionItem {
    @JvmField
    var position = 0
}
