/*
 * Abstract binding that holds the views of a detail layout: booker text, icon button, action
 * button, the location, desk name and workspace type texts, and a divider. It also holds the
 * BookingEmployee presenter and BookingRtoViewModel variables that a subclass binds to those
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.l_2;

import app.cells.BookingEmployee;
import app.cells.BookingRtoViewModel;

public abstract class DetailScreenBinding2 extends l_2 {
    public static final int DEFAULT_STATE = 0;
    public final TextView bookerText;

    public final ImageView iconButton;

    public final Button actionButton;

    public final TextView locationText;

    public final TextView deskNameText;

    public final TextView workspaceTypeText;

    public final View divider;

    /**
     * Public and not final, and nothing in this class assigns them, so they stay null until set
     * from outside.
     */
    public BookingEmployee presenter;

    public BookingRtoViewModel viewModel;

    /**
     * After the button come three TextViews in location, desk name, workspace type order. Swapping any two of
     * them still compiles.
     */
    public DetailScreenBinding2(Object obj, View view, TextView textView, ImageView imageView, Button button, TextView textView2, TextView textView3, TextView textView4, View view2) {
        super(view, 1, obj);
        this.bookerText = textView;
        this.iconButton = imageView;
        this.actionButton = button;
        this.locationText = textView2;
        this.deskNameText = textView3;
        this.workspaceTypeText = textView4;
        this.divider = view2;
    }
}
