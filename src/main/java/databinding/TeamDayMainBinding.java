package databinding;

import android.view.View;

/** Binding of view_team_day_main_container, of which no caller reads a view. */
public final class TeamDayMainBinding extends StaticLayoutBinding {
    public TeamDayMainBinding(View root) {
        super(root);
    }
}
