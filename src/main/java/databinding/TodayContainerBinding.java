package databinding;

import android.view.View;

/** Binding of view_today_container, of which no caller reads a view. */
public final class TodayContainerBinding extends StaticLayoutBinding {
    public TodayContainerBinding(View root) {
        super(root);
    }
}
