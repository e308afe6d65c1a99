/*
 * Abstract holder for a day item with an icon, a thumbnail and four text views, plus a CellWeekDay
 * view state. setModel registers the model for change tracking in slot 0, keeps it in viewState
 * and then marks the binding dirty so the views are refreshed on the next rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cells.CellWeekDay;

public abstract class ItemDetailBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    // variables
    public CellWeekDay viewState;
    // views
    public final ImageView iconView;
    public final ImageView thumbView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final TextView statusView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemDetailBinding(View _root,
            ImageView iconView, ImageView thumbView,
            TextView titleView, TextView subtitleView,
            TextView timeView, TextView statusView, Object _bindingComponent) {
        // Unlike the other holders here, the root comes first and the binding component last in
        // this constructor's parameters.
        super(_root, 1, _bindingComponent);
        this.iconView = iconView;
        this.thumbView = thumbView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.statusView = statusView;
    }

    /** Observes the week day in slot 0 and rebinds its halves. */
    public void setModel(CellWeekDay model) {
        updateRegistration(0, model);
        this.viewState = model;
        // invalidateAll is abstract in ViewDataBinding, so the concrete subclass decides which
        // flags a new model sets.
        invalidateAll();
    }
}
