/*
 * Binds a floor plan detail layout and forwards its NorteVexViewModel to the included
 * view_team_day_details binding in slot 1. setDetails stores the model and sets bit 2. m() sets
 * bit 1 or 2 for local fields 0 and 1, and i() sets bit 4 and invalidates the include. d() takes
 * and clears the flags in one locked step and pushes the model down only when bit 2 or bit 4 is
 * among them; it then calls e() on the include in every case.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.l_2;

import com.ixrania.deskbooking.application.main.NorteVexViewModel;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class NorteVexDetailsBinding extends ImageViewerBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the i() call in the constructor replaces it with 4.
   */
  public long mDirtyFlags = -1L;

  static {
    IncludedLayouts includes = new IncludedLayouts(10);
    sIncludes = includes;
    includes.M(0, new int[]{1}, new int[]{2131558756}, new String[]{"view_team_day_details"});
    SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131362242, 2);
    sViewsWithIds.put(2131362696, 3);
    sViewsWithIds.put(2131361910, 4);
    sViewsWithIds.put(2131362082, 5);
    sViewsWithIds.put(2131362654, 6);
    sViewsWithIds.put(2131362385, 7);
    sViewsWithIds.put(2131362483, 8);
    sViewsWithIds.put(2131362741, 9);
  }

  public NorteVexDetailsBinding(View root) {
    this(root, l_2.k(root, 10, sIncludes, sViewsWithIds));
  }

  // Views are mapped once and handed to the base constructor from here.
  private NorteVexDetailsBinding(View root, Object[] bindings) {
    super(null, root, (FrameLayout) bindings[5], (CoordinatorLayout) bindings[2], (ImageView) bindings[7], (TextView) bindings[8], (ProgressBar) bindings[6], (SubsamplingScaleImageView) bindings[3], (ViewNorteVexDetailsBinding) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    l_2 binding = this.includedLayout;
    if (binding != null) {
      binding.j = this;
    }

    this.p(root);
    this.i();
  }

  @Override
  public final void d() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing in one locked block means a bit set by m() or setDetails after this
      // point stays set for the next pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    NorteVexViewModel viewModel = this.viewModel;
    // Example: after setDetails the flags are 2, and 2 & 6 = 2, so the model is pushed. After i()
    // they are 4, which is also pushed. After only m(0, 0, x) they are 1, and 1 & 6 = 0, so only
    // e() runs.
    if ((dirtyFlags & 6L) != 0L) {
      // Passes the view model on to the included layout.
      ViewNorteVexDetailsBinding layout = this.includedLayout;
      // The model is passed down even when null, and the include's bit 1 is set under the
      // include's own lock, not this one.
      layout.s(0, viewModel);
      layout.viewModel = viewModel;
      synchronized (layout) {
        layout.mDirtyFlags |= 1L;
      }

      layout.c(135);
      layout.n();
    }

    this.includedLayout.e();
  }

  @Override
  public final boolean g() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    return this.includedLayout.g();
  }

  @Override
  public final void i() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }

    this.includedLayout.i();
    this.n();
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object object) {
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      } else {
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 2L;
          }

          return true;
        } else {
          return false;
        }
      }
    } else {
      if (fieldId == 0) {
        synchronized (this) {
          this.mDirtyFlags |= 1L;
        }

        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public final void setDetails(NorteVexViewModel viewModel) {
    this.s(1, viewModel);
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }

    this.c(52);
    this.n();
  }
}
