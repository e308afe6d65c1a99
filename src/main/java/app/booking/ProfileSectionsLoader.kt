/*
 * Copies the id and name of each DBRProfileSections result into a ProfileSections list emitted as
 * a Single, building the copy inside use before the Realm closes.
 */
package app.booking

import app.model.ProfileSections
import com.ixrania.condeco.storage.realm.DBRProfileSections
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object ProfileSectionsLoader : Function<Realm, Single<List<ProfileSections>>> {
    override fun apply(realm: Realm): Single<List<ProfileSections>> {
        return realm.use { realm ->
            val profileSections =
                realm.where(DBRProfileSections::class.java).g()
            val items = profileSections.map { ProfileSections(it.id, it.name) }
            Single.just(items)
        }
    }
}
