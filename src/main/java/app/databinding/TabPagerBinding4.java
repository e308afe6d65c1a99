/*
 * Binds a tabbed layout from an inflated root. Four slots hold the root ConstraintLayout, a tab
 * layout, a TextView and a ViewPager; only the last two reach the base class. No data is bound, so
 * dirtyFlags just tracks whether invalidateAll has requested a pass, which executeBindings then
 * clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrania.condeco.widget.TabLayoutWrapper;

public final class TabPagerBinding4 extends ContentBinding {
  public static final SparseIntArray viewIndexes;

  public long dirtyFlags = -1L;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(2131362810, 1);
    viewIndexes.put(2131362901, 2);
    viewIndexes.put(2131362986, 3);
  }

  public TabPagerBinding4(View root) {
    // viewIndexes supplies slots 1 to 3 and slot 0 is the root, hence the size of 4.
    this(root, ViewDataBinding.k(root, 4, null, viewIndexes));
  }

  private TabPagerBinding4(View root, Object[] bindings) {
    // The TextView comes from slot 2 and the ViewPager from slot 3, so these casts must stay in
    // line with viewIndexes.
    super(null, root, (TextView) bindings[2], (ViewPager) bindings[3]);
    // The tab layout is only type-checked, it is not kept in a field
    TabLayoutWrapper tabs = (TabLayoutWrapper) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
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
