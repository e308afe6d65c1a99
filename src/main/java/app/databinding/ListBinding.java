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

/**
 * viewModel and itemModel are mutable and start out null. The four views are final and set only in
 * the constructor, in the order recycler, empty message, divider, icon.
 */
public abstract class ListBinding extends ViewDataBinding

{
    public static final int NONE;
    public final View defaultDivider;
    public final TextView emptyMessage;
    public final ImageView listItemIcon;
    public final RecyclerView recyclerList;

    public ItemDetails itemModel;
    public TeamViewModel viewModel;

    static {
        NONE = 0;
    }

    public ListBinding(final Object object, final View view, final RecyclerView recyclerList, final TextView emptyMessage, final View defaultDivider, final ImageView listItemIcon) {
        super(view, 1, object);
        this.recyclerList = recyclerList;
        this.emptyMessage = emptyMessage;
        this.defaultDivider = defaultDivider;
        this.listItemIcon = listItemIcon;
    }

    public static ListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_team, root, attachToRoot, null);
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        return (ListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_team, null, false, null);
    }
}
