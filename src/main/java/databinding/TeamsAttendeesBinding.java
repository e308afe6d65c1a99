package databinding;

import android.view.View;

/** Binding of view_teams_attendees_options, of which no caller reads a view. */
public final class TeamsAttendeesBinding extends StaticLayoutBinding {
    public TeamsAttendeesBinding(View root) {
        super(root);
    }
}
