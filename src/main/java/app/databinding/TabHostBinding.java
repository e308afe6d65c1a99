/*
 * Abstract holder for a tabbed view of eleven widgets inflated into an optional parent. The
 * widgets are two LinearLayouts, four text views, two buttons, a divider, a TabLayout and a
 * ViewPager.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabHostBinding extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;

    public final TextView badge;

    public final TextView caption;

    public final LinearLayout container;
    public final View divider;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView subtitle;

    public final TextView title;

    public final LinearLayout tabContainer;
    public final TabLayout tabs;
    public final ViewPager pager;

    /**
     * Parameter order mixes types: container and title come first, badge sits between tabContainer
     * and tabs, and pager comes last, so subclasses must pass views in this order.
     */
    public TabHostBinding(Object bindingComponent, View root, LinearLayout container2, TextView title2, Button primaryButton2, Button secondaryButton2, TextView subtitle2, TextView caption2, LinearLayout tabContainer2, TextView badge2, TabLayout tabs2, View divider2, ViewPager pager2) {
        super(root, 0, bindingComponent);
        this.container = container2;
        this.title = title2;
        this.primaryButton = primaryButton2;
        this.secondaryButton = secondaryButton2;
        this.subtitle = subtitle2;
        this.caption = caption2;
        this.tabContainer = tabContainer2;
        this.badge = badge2;
        this.tabs = tabs2;
        this.divider = divider2;
        this.pager = pager2;
    }

    public static TabHostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Parent and attach flag pass through, so the caller decides whether inflation adds the
        // root to its parent.
        return (TabHostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_room_info, root, attachToRoot, null);
    }
}
