package booking

import app.booking.RealmTableClearer
import com.ixrania.condeco.storage.realm.DBRProfileSections

/** Deletes the stored profile sections on sign-out (MainPresenterCallback 5). */
object ProfileSectionClearer : RealmTableClearer<DBRProfileSections>(DBRProfileSections::class.java)
