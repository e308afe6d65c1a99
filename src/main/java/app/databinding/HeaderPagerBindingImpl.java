/*
 * Builds the header-pager binding from an already inflated root. A static table maps view IDs to
 * slots in a 15-entry array, and the constructor casts those slots into the base-class fields,
 * tags the root and marks everything dirty. No data is bound, so dirtyFlags only records whether a
 * pass is pending: invalidateAll sets it, executeBindings clears it and hasPendingBindings reports
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrania.condeco.application.headerview.Header;
import com.ixrania.condeco.application.headerview.NonSwipeableViewPager;

public final class HeaderPagerBindingImpl extends HeaderPagerBinding {
  /**
   * Each entry pairs a view ID with a slot from 1 to 14; slot 0 is the root ConstraintLayout,
   * which gives the 15 slots the constructor asks for.
   */
  public static final SparseIntArray viewIndexes;

  /**
   * Starts at -1, but the constructor's invalidateAll overwrites it with 1, so a new binding
   * reports pending work until its first executeBindings.
   */
  public long dirtyFlags = -1L;

  static {
    viewIndexes = new SparseIntArray();
    viewIndexes.put(2131362380, 1);
    viewIndexes.put(2131362546, 2);
    viewIndexes.put(2131362860, 3);
    viewIndexes.put(2131362970, 4);
    viewIndexes.put(2131362981, 5);
    viewIndexes.put(2131362314, 6);
    viewIndexes.put(2131362244, 7);
    viewIndexes.put(2131362274, 8);
    viewIndexes.put(2131362273, 9);
    viewIndexes.put(2131362989, 10);
    viewIndexes.put(2131362316, 11);
    viewIndexes.put(2131362760, 12);
    viewIndexes.put(2131362683, 13);
    viewIndexes.put(2131361924, 14);
  }

  public HeaderPagerBindingImpl(View root) {
    this(root, ViewDataBinding.k(root, 15, null, viewIndexes));
  }

  private HeaderPagerBindingImpl(View root, Object[] bindings) {
    // The slot order here must match viewIndexes; for example nextButton comes from slot 14 and
    // backIcon2 from slot 1.
    super(null, root, (Button) bindings[14], (TextView) bindings[7], (NonSwipeableViewPager) bindings[8], (ImageView) bindings[11], (ImageView) bindings[1], (TextView) bindings[2], (ViewPager) bindings[13], (TextView) bindings[3], (View) bindings[5], (View) bindings[10]);
    // These views are only type-checked, they are not kept in fields
    Header headerView = (Header) bindings[9];
    ImageView backButton = (ImageView) bindings[6];
    TextView tabTitle = (TextView) bindings[12];
    View separator = (View) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
    // Clears the flag without touching any view, since nothing here reads a model or sets a view
    // value.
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
