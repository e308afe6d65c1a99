/*
 * Implements the refresh-list binding from views passed in directly rather than looked up from a
 * root, and binds no data. dirtyFlags starts at 0 and the constructor never calls invalidateAll,
 * so hasPendingBindings stays false until invalidateAll sets it to 1. executeBindings clears it
 * again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListBindingImpl extends RefreshListBinding2 {
  public static final SparseIntArray viewIndexes;

  public long dirtyFlags;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(2131362262, 1);
    viewIndexes.put(2131362308, 2);
    viewIndexes.put(2131362885, 3);
    viewIndexes.put(2131361994, 4);
    viewIndexes.put(2131362667, 5);
  }

  /**
   * No root tag is set and no pass is requested here, unlike the root-based constructors.
   */
  public RefreshListBindingImpl(Object _bindingComponent, View _root, RecyclerView list,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, list, refreshLayout);
  }

  @Override
  public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean m(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
