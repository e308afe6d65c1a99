package app.booking

import com.ixrania.condeco.storage.realm.DBRFloorPlan

/** Deletes the stored floor plans (the team map) on sign-out. */
object TeamMapCleanup : RealmTableClearer<DBRFloorPlan>(DBRFloorPlan::class.java)
