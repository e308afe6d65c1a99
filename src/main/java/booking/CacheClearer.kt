package booking

import app.booking.RealmTableClearer
import com.ixrania.condeco.storage.realm.DBFavouriteAndRecents

/** Deletes the cached favourite and recent rooms on sign-out (MainPresenterCallback 5). */
object CacheClearer : RealmTableClearer<DBFavouriteAndRecents>(DBFavouriteAndRecents::class.java)
