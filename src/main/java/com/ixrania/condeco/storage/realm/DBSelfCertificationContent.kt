/*
 * Realm record storing self-certification text and its disagree text for one location id.
 */
package com.ixrania.condeco.storage.realm

import io.realm.RealmObject

open class DBSelfCertificationContent(
    var selfCertificationContent: String = "",
    var selfCertificationDisagreeContent: String = "",
    var locationId: Int = 0
) : RealmObject()
