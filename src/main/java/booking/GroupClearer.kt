package booking

import app.booking.RealmTableClearer
import com.ixrania.condeco.storage.realm.DBRGroup

/** Deletes the stored desk groups on sign-out (MainPresenterCallback 5). */
object GroupClearer : RealmTableClearer<DBRGroup>(DBRGroup::class.java)
