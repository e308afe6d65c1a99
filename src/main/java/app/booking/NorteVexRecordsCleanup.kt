package app.booking

import com.ixrania.condeco.storage.realm.DBRNorteVexRecords

/** Deletes the stored NorteVex records on sign-out. */
object NorteVexRecordsCleanup : RealmTableClearer<DBRNorteVexRecords>(DBRNorteVexRecords::class.java)
