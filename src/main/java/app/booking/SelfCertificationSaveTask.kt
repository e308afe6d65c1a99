/*
 * When invoked, builds a new DBSelfCertificationContent from the location id and the two content
 * texts of a SelfCertificationData and passes it to realm.G. Nothing is built before invoke runs,
 * and each call makes a fresh object.
 */
package app.booking

import com.ixrania.condeco.storage.realm.DBSelfCertificationContent
import app.model.SelfCertificationData
import io.realm.Realm

internal class SelfCertificationSaveTask(
    private val realm: Realm,
    private val locationId: Int,
    private val selfCertificationData: SelfCertificationData
) :
    () -> Unit {
    override fun invoke() {
        val dBSelfCertification = DBSelfCertificationContent()
        dBSelfCertification.locationId = locationId
        dBSelfCertification.selfCertificationContent = selfCertificationData.selfCertificationContent
        dBSelfCertification.selfCertificationDisagreeContent = selfCertificationData.selfCertificationDisagreeContent
        realm.G(dBSelfCertification)
    }
}
