/*
 * Holds two TextViews of a member cell plus a view model and a BookingState, and inflates that
 * cell layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.TextView;

import app.cells.BookingState;
import app.cells.MemberViewModel;

public abstract class TextPairBinding extends androidx.databinding.l_2 {

    public static final int DEFAULT_ID;
    public MemberViewModel viewModel;
    /**
     * Named listener but typed BookingState; like viewModel it is mutable and never set by this
     * class.
     */
    public BookingState listener;
    public final TextView titleView;
    public final TextView subtitleView;

    static {
        DEFAULT_ID = 0;
    }

    public TextPairBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView) {
        // Passes 1 as the middle superclass argument, where ThreeTextBinding passes 0.
        super(root, 1, bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException if the layout's binding is not a TextPairBinding.
        return (TextPairBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_member, root, attachToRoot, null);
    }
}
