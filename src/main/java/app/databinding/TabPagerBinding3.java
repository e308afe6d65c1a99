/*
 * Holds a TabLayout, divider, ViewPager and the binding of an included layout, all set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding3 extends androidx.databinding.l_2 {

    public static final int DEFAULT_ID;
    public final TabLayout tabs;
    public final View tabDivider;
    public final ViewPager tabPager;
    /**
     * A nested binding rather than a view; TabPagerIncludeBinding calls into it from i, g and d.
     */
    public final ItemSummaryBinding tabView;

    static {
        DEFAULT_ID = 0;
    }

    public TabPagerBinding3(Object bindingComponent, View root, TabLayout tabs, View tabDivider, ViewPager tabPager, ItemSummaryBinding tabView) {
        // Passes 1 here; TabPagerIncludeBinding's m handles local field id 0 as a change from
        // tabView.
        super(root, 1, bindingComponent);
        this.tabs = tabs;
        this.tabDivider = tabDivider;
        this.tabPager = tabPager;
        this.tabView = tabView;
    }
}
