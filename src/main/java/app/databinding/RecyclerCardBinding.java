/*
 * Holds the seven views of a card that contains a list, and returns each through a getter whose
 * name differs from the field's; every field is final and set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCardBinding extends androidx.databinding.l_2 {

    public static final int DEFAULT_ID;
    public final ImageView action;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final TextView text;
    public final TextView caption;
    public final RecyclerView list;

    static {
        DEFAULT_ID = 0;
    }

    /** The card's views under the names the team day confirmation reads. */
    public TextView getTitleView() {
        return title;
    }

    public TextView getSubtitleView() {
        return subtitle;
    }

    public ImageView getIconView() {
        return icon;
    }

    public TextView getTimeView() {
        return text;
    }

    /**
     * Returns caption; no field here is named arrow.
     */
    public TextView getArrowView() {
        return caption;
    }

    public RecyclerView getListView() {
        return list;
    }

    /**
     * Returns action, the first view argument of the constructor, typed ImageView.
     */
    public ImageView getButtonFrame() {
        return action;
    }

    /**
     * Views are stored by position: action and icon are both ImageViews, and title, subtitle, text
     * and caption are all TextViews, so a swapped call still compiles.
     */
    public RecyclerCardBinding(Object bindingComponent, View root, ImageView action, TextView title, TextView subtitle, ImageView icon, TextView text, TextView caption, RecyclerView list) {
        super(root, 0, bindingComponent);
        this.action = action;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.text = text;
        this.caption = caption;
        this.list = list;
    }
}
