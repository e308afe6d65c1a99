/*
 * Base binding for a row with a label and a Material switch inside a ConstraintLayout. The
 * constructor stores the three views and passes the root view and the extra object to
 * ViewDataBinding. Callers pass the switch first, then the layout, then the label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SwitchRowBinding extends ViewDataBinding {
    public final SwitchMaterial enableSwitch;
    public final TextView rowLabel;
    public final ConstraintLayout rowLayout;
    
    public SwitchRowBinding(final Object o, final View view, final SwitchMaterial enableSwitch, final ConstraintLayout rowLayout, final TextView rowLabel) {
        super(view, 0, o);
        this.enableSwitch = enableSwitch;
        this.rowLayout = rowLayout;
        this.rowLabel = rowLabel;
    }
}
