/*
 * Keeps one LinearLayout for subclasses and passes the root and binding component up with 0 as the
 * middle argument.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearLayoutBinding extends androidx.databinding.l_2 {

    public final LinearLayout contentLayout;

    public LinearLayoutBinding(View root, LinearLayout contentLayout, Object bindingComponent) {
        super(root, 0, bindingComponent);
        this.contentLayout = contentLayout;
    }
}
