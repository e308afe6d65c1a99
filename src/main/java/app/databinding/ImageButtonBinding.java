/*
 * Holds an ImageButton and two TextViews of a cell layout plus two mutable model fields, and
 * inflates that layout by its id through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.cells.BookingListState;
import app.cells.NotInOfficeViewModel;

public abstract class ImageButtonBinding extends androidx.databinding.l_2 {

    public static final int DEFAULT_ID;
    /**
     * Neither model field is final, and nothing in this class reads or sets them.
     */
    public NotInOfficeViewModel viewModel;
    public BookingListState itemModel;
    public final ImageButton actionButton;
    public final TextView titleView;
    public final TextView subtitleView;

    static {
        DEFAULT_ID = 0;
    }

    public ImageButtonBinding(Object bindingComponent, View root, ImageButton actionButton, TextView titleView, TextView subtitleView) {
        // Passes 1 as the middle superclass argument, where ButtonTextBinding passes 0.
        super(root, 1, bindingComponent);
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Throws ClassCastException if the layout's binding is not an ImageButtonBinding.
     */
    public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ImageButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_not_in_office, root, attachToRoot, null);
    }
}
