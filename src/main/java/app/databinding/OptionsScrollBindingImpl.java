/*
 * Binds a layout with two included cell_option_edit cards inside a LinearLayout, keeping the two
 * card bindings in base-class fields and driving them from here. invalidateAll and executeBindings
 * act on this binding and then on both cards. hasPendingBindings is true when any of the three is
 * dirty.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class OptionsScrollBindingImpl extends ActionsBinding {
  public static final IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIndexes;

  public long dirtyFlags = -1L;

  static {
    // There are seven slots: 0 is the root ConstraintLayout, 1 is the LinearLayout, 2 and 3 are
    // the two cards listed in the int array below, and 4 to 6 are the views in viewIndexes.
    includedLayouts = new IncludedLayouts(7);
    includedLayouts.M(1, 
            new int[] {2,3},
            new int[] {2131558470,2131558470},
            new String[] {"cell_option_edit", "cell_option_edit"});
    viewIndexes = new SparseIntArray();
    viewIndexes.put(2131362080, 4);
    viewIndexes.put(2131362758, 5);
    viewIndexes.put(2131362005, 6);
  }

  public OptionsScrollBindingImpl(View root) {
    this(root, ViewDataBinding.k(root, 7, includedLayouts, viewIndexes));
  }

  private OptionsScrollBindingImpl(View root, Object[] bindings) {
    // Slots 2 and 3 must hold ImageCardBinding2 instances, matching the two included layouts
    // registered at those indexes.
    super(null, root, (ImageCardBinding2) bindings[2], (ImageCardBinding2) bindings[3]);
    // These views are only type-checked, they are not kept in fields
    Button button = (Button) bindings[6];
    ScrollView scrollView = (ScrollView) bindings[4];
    TextView label = (TextView) bindings[5];
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // Link the included bindings back to this binding
    ViewDataBinding firstBinding = (ImageCardBinding2) rvJitsiControls;
    if (firstBinding != null) {
      firstBinding.j = this;
    }
    ViewDataBinding secondBinding = (ImageCardBinding2) ibJitsiCamera;
    if (secondBinding != null) {
      secondBinding.j = this;
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Which bits were set makes no difference here: the flags are simply cleared and both cards
    // are then handled.
    synchronized(this) {
    dirtyFlags = 0;
    }
    ((ImageCardBinding2) rvJitsiControls).e();
    ((ImageCardBinding2) ibJitsiCamera).e();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 4 marks a full refresh, and both cards are invalidated too, so one call refreshes the
      // whole tree.
      dirtyFlags = 4;
    }
    ((ImageCardBinding2) rvJitsiControls).invalidateAll();
    ((ImageCardBinding2) ibJitsiCamera).invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // A card with pending work keeps this binding pending even when its own flags are zero.
    if (((ImageCardBinding2) rvJitsiControls).hasPendingBindings()) {
      return true;
    }
    if (((ImageCardBinding2) ibJitsiCamera).hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean m(int localFieldId, int fieldId, Object object) {
    // Local field 0 goes to onChangeSecondAction (bit 0x1) and local field 1 goes to
    // onChangeFirstAction (bit 0x2). Only fieldId 0 counts there; anything else returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeSecondAction((ImageCardBinding2) object, fieldId);
      case 1 :
        return onChangeFirstAction((ImageCardBinding2) object, fieldId);
    }
    return false;
  }

  private boolean onChangeSecondAction(ImageCardBinding2 SecondAction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFirstAction(ImageCardBinding2 FirstAction, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
}
