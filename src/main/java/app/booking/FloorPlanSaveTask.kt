/*
 * Builds a new DBRFloorPlan linked to the given DBRFloor when invoked, fills it with one
 * DBRFloorResources per floor-plan coordinate (including their desk attributes), and passes it to
 * G on the Realm.
 */
package app.booking

import app.model.FloorPlan
import com.ixrania.condeco.domain.Floor
import com.ixrania.condeco.storage.realm.DBDeskAttribute
import com.ixrania.condeco.storage.realm.DBRFloor
import com.ixrania.condeco.storage.realm.DBRFloorPlan
import com.ixrania.condeco.storage.realm.DBRFloorResources
import io.realm.Realm

internal class FloorPlanSaveTask(
    private val dbrFloor: DBRFloor,
    private val floorPlan: FloorPlan,
    private val floor: Floor,
    private val realm: Realm
) : () -> Unit {
    override fun invoke() {
        val x = DBRFloorPlan().apply {
            floor = dbrFloor
            this.path = this@FloorPlanSaveTask.floorPlan.path
            // The floor number comes from the Floor argument, not from floorPlan.
            this.floorNumber = this@FloorPlanSaveTask.floor.floorNum

        }
        val resources = floorPlan.coordinates.map { coord ->
            DBRFloorResources().apply {
                id = coord.id.toInt()
                xPos = coord.xPos
                yPos = coord.yPos
                // Status is stored as its enum ordinal, so reordering that enum's constants
                // changes how stored values read back.
                status = coord.status.ordinal
                isWorkplace = coord.isWorkplace
                wsTypeName = coord.wsTypeName
                wsTypeId = coord.wsTypeId
                name = coord.name
                attributes.addAll(coord.attributes.map { a ->
                    DBDeskAttribute(a.id, a.name)
                })
            }
        }
        // Resources are attached only after all have been built; an empty coordinate list yields a
        // plan with no resources.
        x.coordinates.addAll(resources)
        realm.G(x)
    }
}
