/*
 * Binds a space booking layout with sixteen slots: the included view_space_to_meet in slot 2, two
 * progress_button includes in slots 3 and 4, and view ids for slots 5 to 15. The constructor
 * stores itself in the j field of each non-null included binding before calling i(). mDirtyFlags
 * holds bits 1, 2 and 4 from m() and bit 8 from i(). d(), g() and i() also reach the three
 * includes, in the order space to meet, end, start.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.l_2;
import androidx.recyclerview.widget.RecyclerView;

public final class SpaceToMeetBinding extends SpaceBookingBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's i() call replaces it with 8.
   */
  public long mDirtyFlags = -1L;

  static {
    IncludedLayouts includes = new IncludedLayouts(16);
    sIncludes = includes;
    includes.M(0, new int[]{2}, new int[]{2131558753}, new String[]{"view_space_to_meet"});
    includes.M(1, new int[]{3, 4}, new int[]{2131558710, 2131558710}, new String[]{"progress_button", "progress_button"});
    SparseIntArray ids = new SparseIntArray();
    sViewsWithIds = ids;
    ids.put(2131362276, 5);
    sViewsWithIds.put(2131362982, 6);
    sViewsWithIds.put(2131362288, 7);
    sViewsWithIds.put(2131362262, 8);
    sViewsWithIds.put(2131362981, 9);
    sViewsWithIds.put(2131362337, 10);
    sViewsWithIds.put(2131362236, 11);
    sViewsWithIds.put(2131362852, 12);
    sViewsWithIds.put(2131362667, 13);
    sViewsWithIds.put(2131362970, 14);
    sViewsWithIds.put(2131362655, 15);
  }

  public SpaceToMeetBinding(View root) {
    this(root, l_2.k(root, 16, sIncludes, sViewsWithIds));
  }

  // Views are mapped once and handed to the base constructor from here.
  private SpaceToMeetBinding(View root, Object[] bindings) {
    // includedStart takes slot 4 and includedEnd takes slot 3, the reverse of slot order; keep
    // this pairing in step with the include table.
    super(null, root, (ProgressButtonBinding) bindings[4], (ProgressButtonBinding) bindings[3], (TextView) bindings[11], (TextView) bindings[8], (View) bindings[5], (ImageView) bindings[7], (ImageView) bindings[10], (ProgressBar) bindings[15], (RecyclerView) bindings[13], (TextView) bindings[12], (View) bindings[9], (View) bindings[6], (ItemSummaryBinding) bindings[2]);
    ViewDataBinding binding = this.includedStart;
    if (binding != null) {
      binding.j = this;
    }

    binding = this.includedEnd;
    if (binding != null) {
      binding.j = this;
    }

    ((ConstraintLayout) bindings[0]).setTag(null);
    ((ConstraintLayout) bindings[1]).setTag(null);
    binding = this.includedSpaceToMeet;
    if (binding != null) {
      binding.j = this;
    }

    this.p(root);
    this.i();
  }

  @Override
  public final void d() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }

    this.includedSpaceToMeet.e();
    this.includedEnd.e();
    this.includedStart.e();
  }

  @Override
  public final boolean g() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    // The checks stop at the first include that reports true, so the later ones are not asked.
    if (this.includedSpaceToMeet.g()) {
      return true;
    }

    if (this.includedEnd.g()) {
      return true;
    }

    return this.includedStart.g();
  }

  @Override
  public final void i() {
    synchronized (this) {
      // m() never sets bit 8, so this bit tells a full invalidation apart from field changes.
      this.mDirtyFlags = 8L;
    }

    this.includedSpaceToMeet.i();
    this.includedEnd.i();
    this.includedStart.i();
    this.n();
  }

  @Override
  public final boolean m(int localFieldId, int fieldId, Object object) {
    // Example: m(2, 0, x) ors in 4 and returns true, and m(0, 0, x) ors in 1; m(3, 0, x), or any
    // field id other than 0, returns false and leaves the flags unchanged.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false;
        } else {
          if (fieldId == 0) {
            synchronized (this) {
              this.mDirtyFlags |= 4L;
            }

            return true;
          } else {
            return false;
          }
        }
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
}
