package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the cell_header row: its icon, label and detail views, and the scroll view model that
 * the row checks on every pass. One local field is observed.
 */
public abstract class HeaderCellBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView detailView;
    public final TextView labelView;
    public ScrollView model;

    public HeaderCellBinding(View root, ImageView iconView, ImageView secondIcon, TextView idText,
            TextView detailView, TextView secondIdText, TextView labelView, ScrollView model) {
        super(root, 1, null);
        this.iconView = iconView;
        this.detailView = detailView;
        this.labelView = labelView;
        this.model = model;
    }
}
