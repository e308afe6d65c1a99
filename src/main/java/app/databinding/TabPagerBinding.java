package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract holder for a tab strip, a ViewPager2 and an included ItemSummaryBinding. It passes 1 as
 * the count argument. The static inflate helper builds the desk search container layout as this
 * type.
 */
public abstract class TabPagerBinding extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final ItemSummaryBinding includedView;

public final TabLayout tabLayout;

public final ViewPager2 viewPager;

public TabPagerBinding(Object localFields, View root, TabLayout tabLayout, ViewPager2 viewPager, ItemSummaryBinding includedView) {
    super(root, 1, localFields);        this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.includedView = includedView;
}

    /**
     * Inflates under root, attaching only when attachToRoot is true, and casts the result.
     */
    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TabPagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_desk_search_container, root, attachToRoot, null);
    }
}
