/*
 * Binds a layout whose only slot is the root NestedScrollView, so there are no view fields and no
 * data to apply. The constructor clears the root's tag, tags the root and calls invalidateAll.
 * After that, dirtyFlags is the only state: invalidateAll sets it to 1 and executeBindings clears
 * it.
 */
package app.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public final class NestedScrollBinding extends BindingBase {
  public long dirtyFlags = -1L;

  public NestedScrollBinding(View root) {
    this(root, ViewDataBinding.k(root, 1, null, null));
  }

  private NestedScrollBinding(View root, Object[] bindings) {
    super(root, 0, null);
    ((NestedScrollView) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
    dirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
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
  public boolean m(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
