/*
 * Base for a binding that exposes only its root ConstraintLayout; subclasses supply the dirty-flag
 * logic.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutOnlyBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    
    public LayoutOnlyBinding(final Object o, final View view, final ConstraintLayout rootLayout) {
        super(view, 0, o);
        this.rootLayout = rootLayout;
    }
}
