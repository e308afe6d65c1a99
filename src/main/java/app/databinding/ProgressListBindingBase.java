/*
 * Declares the six views of a list screen with a progress bar as final fields: four TextViews, a
 * ProgressBar and a RecyclerView. Two inflate overloads build the view_colleagues_schedule layout,
 * each with a null binding component and a cast of the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBindingBase extends ViewDataBinding {

    public static final int sLocalFieldId = 0;
    public final TextView headerText;
    public final TextView footerText;
    public final TextView countText;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final RecyclerView itemList;

    public ProgressListBindingBase(Object bindingComponent, View root
        , TextView headerText, TextView footerText
        , TextView countText, TextView statusText
        , ProgressBar progressBar, RecyclerView itemList) {
        super(root, 0, bindingComponent);
        this.headerText = headerText;
        this.footerText = footerText;
        this.countText = countText;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.itemList = itemList;
    }

    /**
     * The parent and attachToRoot are passed through, so the caller decides whether the new view
     * joins root.
     */
    public static ProgressListBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ProgressListBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.view_colleagues_schedule, root, attachToRoot, null);
    }

    /**
     * Passes a null parent and false, so the inflated view is not attached anywhere and the caller
     * must add it.
     */
    public static ProgressListBindingBase inflate(LayoutInflater inflater) {
        return (ProgressListBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.view_colleagues_schedule, null, false, null);
    }
}
