/*
 * Abstract base binding for a team cell with a RecyclerView, an empty-state text, a divider and an
 * icon, plus two model fields. setModel stores the view model after registering it as watched
 * field 0. The two static inflate methods build the cell_team layout, either under a given parent
 * or with none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cells.ItemDetails;
import app.cells.TeamViewModel;

public abstract class ListBinding extends ViewDataBinding

{
    public static final int NONE;
    public final View divider;
    public final TextView emptyText;
    public final ImageView icon;
    public final RecyclerView list;

    public ItemDetails itemModel;
    public TeamViewModel viewModel;

    static {
        NONE = 0;
    }

    public ListBinding(final Object object, final View view, final RecyclerView list, final TextView emptyText, final View divider, final ImageView icon) {
        // The 1 matches the single watched field, id 0, that setModel registers.
        super(view, 1, object);
        this.list = list;
        this.emptyText = emptyText;
        this.divider = divider;
        this.icon = icon;
    }

    /** The model is watched as local field 0, so its property changes reach the binding. */
    public void setModel(TeamViewModel model) {
        updateRegistration(0, model);
        this.viewModel = model;
        // The field is assigned before markDirty, so anything markDirty triggers sees the new
        // model rather than the old one.
        markDirty();
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_team, root, attachToRoot, null);
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        // Builds the same layout with no parent and no attach, leaving the caller to add the root
        // view.
        return (ListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_team, null, false, null);
    }
}
