package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract holder for a single TabLayout. It passes 0 as the count argument to l_2.
 */
public abstract class TabBinding extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final TabLayout tabLayout;

public TabBinding(Object localFields, View root, TabLayout tabLayout) {
    super(root, 0, localFields);        this.tabLayout = tabLayout;
}

    /**
     * Inflates the main tabs layout with no parent and without attaching it, then casts the
     * result.
     */
    public static TabBinding inflate(LayoutInflater inflater) {
        return (TabBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_main_tabs, null, false, null);
    }
}
