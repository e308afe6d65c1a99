/*
 * Holds the views of the colleague bookings list, including the progress button's binding, as
 * final fields set once in the constructor. Its inflate builds a RefreshListBinding with no parent
 * and makes the button's row visible before returning it. The constructor passes 1 to
 * ViewDataBinding, matching the single local id, 0, that RefreshListBinding routes to the button.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;

public abstract class RefreshListBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView loadingIndicator;
    /**
     * A binding, not a view; its view is reached through getRoot.
     */
    public final app.databinding.ProgressButtonBinding includedButton;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    public final View topDivider;
    public final View bottomDivider;

    public RefreshListBindingBase(Object _bindingComponent, View _root,
            AVLoadingIndicatorView loadingIndicator, app.databinding.ProgressButtonBinding includedButton,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView, TextView emptyText,
            View topDivider, View bottomDivider) {
        super(_root, 1, _bindingComponent);
        this.loadingIndicator = loadingIndicator;
        this.includedButton = includedButton;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /** Inflates the teams screen's list, its button's row shown (the screen shows the button itself when it is needed). */
    public static RefreshListBindingBase inflate(android.view.LayoutInflater inflater) {
        // A null parent with attach false leaves the returned root outside any view tree until the
        // caller adds it.
        RefreshListBinding binding = RefreshListBinding.inflate(inflater, null, false);
        // Visibility is set on the included layout's root, replacing whatever that layout
        // declares.
        binding.includedButton.getRoot().setVisibility(android.view.View.VISIBLE);
        return binding;
    }
}
