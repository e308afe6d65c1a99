/*
 * Turns a booking list layout into one binding object and tracks whether it needs rebinding. The
 * static tables define eleven slots. Slots 2 and 3 take the included calendar_day_legend and
 * booking_list_bottom_sheet layouts, and slots 4 to 10 are keyed by view id in sViewsWithIds. The
 * constructor passes the mapped views to the base, stores itself in the j field of each non-null
 * included binding, and ends with i(). mDirtyFlags is guarded by this object's lock; m() sets bits
 * 1 and 2 and i() sets bit 4.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.l_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.kizitonwose.calendarview.CalendarView;

public final class BookingListBinding extends CalendarFragmentBinding {

  public static final IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the i() call at the end of the constructor replaces it with 4.
   */
  public long mDirtyFlags = -1L;

  static {
    sIncludes = new IncludedLayouts(11);
    String[] layoutNames = new String[] { "booking_list_bottom_sheet" };
    int[] indexes = new int[] { 3 };
    int[] layoutIds = new int[] { 2131558434 };
    sIncludes.M(0, indexes, layoutIds, layoutNames);
    layoutNames = new String[1];
    layoutNames[0] = "calendar_day_legend";
    indexes = new int[1];
    indexes[0] = 2;
    layoutIds = new int[1];
    layoutIds[0] = 2131558438;
    sIncludes.M(1, indexes, layoutIds, layoutNames);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362669, 4);
    sViewsWithIds.put(2131362263, 5);
    sViewsWithIds.put(2131362308, 6);
    sViewsWithIds.put(2131362885, 7);
    sViewsWithIds.put(2131361994, 8);
    sViewsWithIds.put(2131362490, 9);
    sViewsWithIds.put(2131361943, 10);
  }

  public BookingListBinding(final View root) {
    // Slots run from 0 to 10, so the count is 11. Adding a slot means raising this count and the
    // IncludedLayouts size together.
    this(root, l_2.k(root, 11, sIncludes, sViewsWithIds));
  }

  // Views are mapped once and handed to the base constructor from here.
  private BookingListBinding(final View root, final Object[] bindings) {
    // Each cast follows the slot numbers in the static tables, so moving a view to another slot
    // means changing both the table and the index here; a mismatched index throws
    // ClassCastException.
    super(null, root, (CalendarView) bindings[10], (FrameListBinding) bindings[3], (Button) bindings[8], (LinearLayoutBinding) bindings[2], (TextView) bindings[9], (SwipeRefreshLayout) bindings[4], (CardView) bindings[1]);
    l_2 binding;
    binding = headerView;
    if (binding != null) {
      binding.j = this;
    }

    binding = footerView;
    if (binding != null) {
      binding.j = this;
    }

    ((CoordinatorLayout) bindings[0]).setTag(null);
    cardView.setTag((Object) null);
    p(root);
    // i() dereferences footerView and headerView, so it has to run after the base constructor has
    // stored them.
    i();
  }

  @Override
  public final void d() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }

    footerView.e();
    headerView.e();
  }

  @Override
  public final boolean g() {
    synchronized (this) {
      // The lock is released before the included bindings are asked; the result is true if the own
      // flags are nonzero, otherwise only if footerView.g() or headerView.g() is true.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }

    if (footerView.g()) {
      return true;
    }

    return headerView.g();
  }

  @Override
  public final void i() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }

    footerView.i();
    headerView.i();
    n();
  }

  @Override
  public final boolean m(final int localFieldId, final int fieldId, final Object object) {
    // Example: m(1, 0, x) sets bit 2 and returns true, and m(0, 0, x) sets bit 1; any other field
    // id, or a local field id other than 0 or 1, returns false and leaves the flags unchanged.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      if (fieldId == 0) {
        synchronized (this) {
          mDirtyFlags |= 2L;
        }

        return true;
      }

      return false;
    }

    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }

      return true;
    }

    return false;
  }
}
