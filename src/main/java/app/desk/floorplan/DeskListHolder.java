/*
 * Keeps a reference to a FragmentDesksList as a CellCallback and adds no behaviour of its own.
 */
package app.desk.floorplan;

import app.cells.base.CellCallback;

import com.ixrania.deskbooking.application.desk.FragmentDesksList;

public final class DeskListHolder implements CellCallback {
    public final FragmentDesksList this$0;

    public DeskListHolder(FragmentDesksList fragmentDesksList) {
        this.this$0 = fragmentDesksList;
    }
}
