/*
 * Abstract holder for a colleague booking row with three labels, two ColleagueBookingViewModel
 * fields and a BookingState holder. setModel registers a model and stores it as firstModel. The
 * static inflate helper builds the row's layout typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.TextView;

import app.cells.BookingState;
import app.cells.ColleagueBookingViewModel;

public abstract class ThreeLabelBinding extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final TextView labelOne;

public final TextView labelThree;

public final TextView labelTwo;

public ColleagueBookingViewModel firstModel;

public ColleagueBookingViewModel secondModel;

/** The row's holder, the target of the row's click. */
public BookingState holder;

public ThreeLabelBinding(Object localFields, View root, TextView labelOne, TextView labelTwo, TextView labelThree) {
    super(root, 1, localFields);        this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
}

    /** The model is watched as local field 0, so its property changes reach the binding. */
    public void setModel(ColleagueBookingViewModel model) {
        updateRegistration(0, model);
        // Only firstModel is assigned. secondModel and holder keep whatever they held before.
        this.firstModel = model;
        markDirty();
    }

    public static ThreeLabelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates the colleague booking cell under root, attaching only if attachToRoot is true,
        // and casts the result.
        return (ThreeLabelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_collegue_booking, root, attachToRoot, null);
    }
}
