/*
 * Abstract base that passes its root view, count and component straight to its superclass and adds
 * nothing else.
 */
package app.databinding;

import android.view.View;

public abstract class BaseBinding extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;

    public BaseBinding(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }
}
