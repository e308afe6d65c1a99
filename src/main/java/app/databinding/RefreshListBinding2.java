/*
 * Declares a binding that exposes a RecyclerView and a SwipeRefreshLayout with no model variables;
 * the constructor only stores the two views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {
  public final RecyclerView list;

  public final SwipeRefreshLayout refreshLayout;

  public RefreshListBinding2(Object _bindingComponent, View _root,
      RecyclerView list, SwipeRefreshLayout refreshLayout) {
    super(_root, 0, _bindingComponent);
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  public static final int NO_INDEX = 0;
}
