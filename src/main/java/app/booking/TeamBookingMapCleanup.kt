package app.booking

import com.ixrania.condeco.storage.realm.DBRFloorResources

/** Deletes the stored floor resources the team booking map draws, on sign-out. */
object TeamBookingMapCleanup : RealmTableClearer<DBRFloorResources>(DBRFloorResources::class.java)
