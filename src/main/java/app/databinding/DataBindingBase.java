package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.l_2;

import app.desk.whoisin.BookingItemViewModel;

/**
 * Base for the floor plan's bottom sheet (floor_plan_bottom_sheet): the booking's texts, its icon
 * and badge, the action button, and the booking item model that the floor plan binding hands on.
 */
public abstract class DataBindingBase extends l_2 {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView roleView;
    public final ImageView iconView;
    public final Button actionButton;
    public final ImageView badgeView;
    public final TextView detailsView;
    public final TextView descriptionView;
    public final TextView dateView;
    public final TextView timeView;
    /**
     * Set by the containing floor plan binding; null until it pushes a model.
     */
    public BookingItemViewModel mViewModel;

    public DataBindingBase(Object component, View root, TextView titleView, TextView subtitleView, TextView roleView,
            ImageView iconView, Button actionButton, ImageView badgeView, TextView detailsView,
            TextView descriptionView, TextView dateView, TextView timeView) {
        super(root, 1, component);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.roleView = roleView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.badgeView = badgeView;
        this.detailsView = detailsView;
        this.descriptionView = descriptionView;
        this.dateView = dateView;
        this.timeView = timeView;
    }

    public BookingItemViewModel getViewModel() {
        return mViewModel;
    }
}
