/*
 * Abstract holder for a list screen: a nested ProgressButtonBinding header, a RecyclerView and an
 * emptyText view. The constructor stores each in a final field and passes 1 on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
	// views
	public final app.databinding.ProgressButtonBinding headerView;
	public final RecyclerView recyclerView;
	public final TextView emptyText;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerListBinding(
    		Object _bindingComponent,
  View _root, app.databinding.ProgressButtonBinding headerView, RecyclerView recyclerView, TextView emptyText) {
        super(_root, 1, _bindingComponent);
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
