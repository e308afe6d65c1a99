/*
 * Abstract holder for a space booking layout. It holds two included ProgressButtonBindings, an
 * included ItemSummaryBinding, a RecyclerView with its empty view, a progress bar, icons, dividers
 * and two text rows. getViewGroup and getViewFloor return the title and subtitle views typed as
 * plain View.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.l_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpaceBookingBinding extends l_2 {

  public static final int DEFAULT_VALUE = 0;
  public final ProgressButtonBinding includedStart;
  public final ProgressButtonBinding includedEnd;
  public final TextView titleView;
  public final TextView subtitleView;
  public final View divider;
  public final ImageView iconStart;
  public final ImageView iconEnd;
  public final ProgressBar progressBar;
  public final RecyclerView recyclerView;
  public final TextView emptyView;
  public final View headerDivider;
  public final View footerDivider;
  public final ItemSummaryBinding includedSpaceToMeet;

  public SpaceBookingBinding(Object component, View root, ProgressButtonBinding includedStart, ProgressButtonBinding includedEnd, TextView titleView, TextView subtitleView, View divider, ImageView iconStart, ImageView iconEnd, ProgressBar progressBar, RecyclerView recyclerView, TextView emptyView, View headerDivider, View footerDivider, ItemSummaryBinding includedSpaceToMeet) {
    // Three local fields are declared; SpaceToMeetBinding's m() maps ids 0, 1 and 2 to dirty bits
    // 1, 2 and 4.
    super(root, 3, component);
    this.includedStart = includedStart;
    this.includedEnd = includedEnd;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.headerDivider = headerDivider;
    this.footerDivider = footerDivider;
    this.includedSpaceToMeet = includedSpaceToMeet;
  }

  /** The location rows of the calendar: the group row (title) and the floor row (subtitle). */
  public View getViewGroup() {
    return titleView;
  }

  /**
   * Returns subtitleView as a plain View; callers that need TextView methods can read the
   * subtitleView field instead.
   */
  public View getViewFloor() {
    return subtitleView;
  }
}
