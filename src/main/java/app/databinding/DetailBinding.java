/*
 * Abstract holder for a detail row with seven views (title, subtitle, icon, status, time, location
 * and count) and two public variables, a DateChangeListener and a SearchRoomCell, that stay null
 * until outside code sets them. The constructor copies each view into a final field and passes 1
 * to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.booking.model.DateChangeListener;
import app.booking.model.SearchRoomCell;

public abstract class DetailBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    // variables
    public DateChangeListener dateListener;
    public SearchRoomCell selectionListener;
    // views
    public final TextView titleView;
    public final TextView subtitleView;
    public final AppCompatImageView iconView;
    public final TextView statusView;
    public final TextView timeView;
    public final TextView locationView;
    public final TextView countView;

    static {
        DEFAULT_VALUE = 0;
    }

    public DetailBinding(Object _bindingComponent, View _root,
            TextView titleView, TextView subtitleView,
            AppCompatImageView iconView,
            TextView statusView, TextView timeView,
            TextView locationView, TextView countView) {
        super(_root, 1, _bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.statusView = statusView;
        this.timeView = timeView;
        this.locationView = locationView;
        this.countView = countView;
    }
}
