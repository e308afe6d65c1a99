/*
 * Abstract binding that exposes only the layout's CoordinatorLayout root and passes view and obj
 * up to its superclass.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.l_2;

public abstract class CoordinatorBinding extends l_2 {
    public final CoordinatorLayout rootLayout;

    public CoordinatorBinding(Object obj, View view, CoordinatorLayout coordinatorLayout) {
        super(view, 0, obj);
        this.rootLayout = coordinatorLayout;
    }
}
