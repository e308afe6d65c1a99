/*
 * Base binding that holds a view to be painted and the CellLine model it is colored from;
 * setViewModel keeps the model and forces a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.cells.CellLine;

public abstract class ViewBackgroundBinding extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final View backgroundView;
    public CellLine colorModel;
    
    static {
        sNoIdsFlag = 0;
    }
    
    public ViewBackgroundBinding(final View view, final View backgroundView, final Object o) {
        // The 1 matches the single observed slot, local field 0, that setViewModel registers.
        super(view, 1, o);
        this.backgroundView = backgroundView;
    }

    public CellLine getViewModel() {
        return colorModel;
    }

    /** Observes the color model in slot 0 and repaints. */
    public void setViewModel(CellLine model) {
        updateRegistration(0, model);
        this.colorModel = model;
        invalidateAll();
    }
}
