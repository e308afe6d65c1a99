package app.databinding;

import android.view.View;

import databinding.StaticLayoutBinding;

/** Binding of cell_team_member, of which no caller reads a view. */
public final class TeamMemberItemBinding extends StaticLayoutBinding {
    public TeamMemberItemBinding(View root) {
        super(root);
    }
}
