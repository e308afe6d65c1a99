/*
 * Abstract base for the desk list screen that holds an included header binding, the desk
 * RecyclerView and the text shown when no desk is available. inflate() inflates
 * fragment_desks_list and casts it, so that layout's binding has to extend this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WorkspaceListBinding extends androidx.databinding.l_2 {

    public static final int segment;
    /**
     * ReserveWorkspacesBinding fills this from array slot 1, and its i(), g() and d() call into
     * it.
     */
    public final ScrollCardBinding includedHeader;
    public final RecyclerView rvDeskList;
    public final TextView tvNoDeskAvailable;

    static {
        segment = 0;
    }

    public WorkspaceListBinding(Object bindingComponent, View root
        , ScrollCardBinding includedHeader
        , RecyclerView rvDeskList
        , TextView tvNoDeskAvailable
    ) {
        super(root, 1, bindingComponent);
        this.includedHeader = includedHeader;
        this.rvDeskList = rvDeskList;
        this.tvNoDeskAvailable = tvNoDeskAvailable;
    }

    public static WorkspaceListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (WorkspaceListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_desks_list, root, attachToRoot, null);
    }
}
