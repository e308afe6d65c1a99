package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.desk.whoisin.BookingItemViewModel;

/**
 * Base of the desk booking bottom sheet: its texts, icon, badge and action button, and the booking
 * shown. The view model is watched as local field 0.
 */
public abstract class DataBindingBase extends ViewDataBinding {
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
    /** The sheet's content container, its close button and its cancel-booking button. */
    public final View layout;
    public final View closeButton;
    public final Button cancelButton;
    public BookingItemViewModel viewModel;

    public DataBindingBase(Object bindingComponent, View root, TextView titleView, TextView subtitleView,
            TextView roleView, ImageView iconView, Button actionButton, ImageView badgeView,
            TextView detailsView, TextView descriptionView, TextView dateView, TextView timeView,
            View layout, View closeButton, Button cancelButton) {
        super(root, 1, bindingComponent);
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
        this.layout = layout;
        this.closeButton = closeButton;
        this.cancelButton = cancelButton;
    }
}
