package databinding;

import android.view.View;

/** Binding of view_find_workspace, of which no caller reads a view. */
public final class GuidelineBinding2 extends StaticLayoutBinding {
    public GuidelineBinding2(View root) {
        super(root);
    }
}
