package databinding;

import android.view.View;

/** Binding of view_team_day_details, of which no caller reads a view. */
public final class TeamDayDetailsIncludeBinding extends StaticLayoutBinding {
    public TeamDayDetailsIncludeBinding(View root) {
        super(root);
    }
}
