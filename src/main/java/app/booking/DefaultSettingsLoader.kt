/*
 * Reads the first stored DBDefaultSettings, converts it with toDefaultSetting2 and wraps that in a
 * Guava Optional, which is absent when nothing is stored; the Realm is then closed.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBDefaultSettings
import com.google.common.base.Optional
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm

object DefaultSettingsLoader : Function<Any, Any> {
    override fun apply(t: Any): Any = (t as Realm).use { realm ->
        Optional.fromNullable(realm.where(DBDefaultSettings::class.java).findFirst()?.toDefaultSetting2())
    }
}
