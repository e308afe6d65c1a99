package booking

import app.booking.RealmTableClearer
import com.ixrania.condeco.storage.realm.DBRLocation

/** Deletes the stored desk locations, which carry the self-certification switch, on sign-out (MainPresenterCallback 5). */
object MandatorySelfCertToggleClearer : RealmTableClearer<DBRLocation>(DBRLocation::class.java)
