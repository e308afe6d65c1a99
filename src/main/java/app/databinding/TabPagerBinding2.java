/*
 * Abstract holder that pairs a TabLayout with a ViewPager2 from a fixed layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;

    public final ViewPager2 pager;

    public final TabLayout tabs;

    /**
     * Tabs come before the pager here, although the pager field is declared first.
     */
    public TabPagerBinding2(Object bindingComponent, View root, TabLayout tabs2, ViewPager2 pager2) {
        super(root, 0, bindingComponent);
        this.tabs = tabs2;
        this.pager = pager2;
    }

    public static TabPagerBinding2 inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached.
        return (TabPagerBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.view_booking_container, null, false, null);
    }
}
