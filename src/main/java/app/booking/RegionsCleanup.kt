package app.booking

import com.ixrania.condeco.storage.realm.DBRCountry

/** Deletes the stored desk countries (with their regions) when the server changes (StartupActionHandler kind 1). */
object RegionsCleanup : RealmTableClearer<DBRCountry>(DBRCountry::class.java)
