/*
 * Maps each DBRSearchableAttributes result into a SearchableAttributes value with its id, field
 * type, default flag, label, profile section id and workspace type id, then emits the list as a
 * Single.
 */
package app.booking

import app.model.SearchableAttributes
import com.ixrania.condeco.storage.realm.DBRSearchableAttributes
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object SearchableAttributesLoader : Function<Realm, Single<List<SearchableAttributes>>> {
    override fun apply(realm: Realm): Single<List<SearchableAttributes>> {
        // use closes the Realm after the list is built.
        return realm.use { realm ->
            val attributes = realm.where(DBRSearchableAttributes::class.java).g()
            attributes.map {
                SearchableAttributes(
                    it.id,
                    it.fieldType,
                    it.isUserDefaultAttribute,
                    it.label,
                    it.profileSectionID,
                    it.wsTypeID
                )
            }.let { items -> Single.just(items) }
        }
    }

}
