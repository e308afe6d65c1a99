/*
 * Holds two TextViews of an expanded member cell plus a mutable view model, and inflates that cell
 * layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.TextView;

import app.cells.MemberExpandedViewModel;

public abstract class TextPairDialogBinding extends androidx.databinding.l_2 {

    public static final int DEFAULT_ID;
    /**
     * Not final; nothing in this class reads or assigns it.
     */
    public MemberExpandedViewModel viewModel;
    public final TextView titleView;
    public final TextView subtitleView;

    static {
        DEFAULT_ID = 0;
    }

    public TextPairDialogBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView) {
        // Passes 1 as the middle superclass argument, matching TextPairBinding.
        super(root, 1, bindingComponent);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static TextPairDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException if the layout's binding is not a TextPairDialogBinding.
        return (TextPairDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_member_expanded, root, attachToRoot, null);
    }
}
