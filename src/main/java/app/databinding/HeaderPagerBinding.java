/*
 * Exposes typed references to the views of a room-availabilities screen: a next button, title and
 * date texts, a non-swipeable header pager, two back icons, a tab pager with its label, a divider
 * and an overlay. The constructor just stores them, and inflate creates the layout detached from
 * any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixrania.condeco.application.headerview.NonSwipeableViewPager;

public abstract class HeaderPagerBinding extends ViewDataBinding {
  public final Button nextButton;

  public final TextView titleText;

  /**
   * Typed as NonSwipeableViewPager rather than the plain ViewPager used for tabPager, so callers
   * get that subclass without a cast.
   */
  public final NonSwipeableViewPager header;

  public final ImageView backIcon;

  public final ImageView backIcon2;

  public final TextView dateText;

  public final ViewPager tabPager;

  public final TextView tabLabel;

  public final View divider;

  public final View overlay;

  public HeaderPagerBinding(Object _bindingComponent, View _root,
      Button nextButton, TextView titleText, NonSwipeableViewPager header, ImageView backIcon,
      ImageView backIcon2, TextView dateText, ViewPager tabPager, TextView tabLabel, View divider,
      View overlay) {
    super(_root, 0, _bindingComponent);
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.header = header;
    this.backIcon = backIcon;
    this.backIcon2 = backIcon2;
    this.dateText = dateText;
    this.tabPager = tabPager;
    this.tabLabel = tabLabel;
    this.divider = divider;
    this.overlay = overlay;
  }

  public static final int NO_INDEX = 0;

    /**
     * A null parent and false for attaching mean the caller owns adding the root view.
     */
    public static HeaderPagerBinding inflate(LayoutInflater inflater) {
        return (HeaderPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_room_availabilities, null, false, null);
    }
}
