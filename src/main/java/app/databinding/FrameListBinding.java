/*
 * Abstract holder that pairs a FrameLayout container with a RecyclerView list, both fixed at
 * construction by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameListBinding extends androidx.databinding.l_2 {
    public final FrameLayout container;
    public final RecyclerView list;

    public FrameListBinding(Object bindingComponent, View root, FrameLayout container2, RecyclerView list2) {
        super(root, 0, bindingComponent);
        this.container = container2;
        this.list = list2;
    }
}
