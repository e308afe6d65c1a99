/*
 * Abstract holder for a colleague schedule cell: action and close icons, a progress bar, an icon
 * and title, subtitle and footer texts. It also has CellColleagueSchedule and StatusViewModel
 * fields for subclasses to bind. The constructor stores the seven views and passes 1 as the count
 * argument.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.cells.CellColleagueSchedule;
import app.cells.StatusViewModel;

public abstract class ProgressBinding extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final ImageView actionIcon;

public final ImageView closeIcon;

public final TextView footerView;

public final ImageView iconView;

public final ProgressBar progressBar;

public final TextView subtitleView;

public final TextView titleView;

public CellColleagueSchedule itemModel;

public StatusViewModel statusModel;

/**
 * Each argument goes into the field of the same name, whatever its position in the parameter list.
 */
public ProgressBinding(Object localFields, View root, ImageView actionIcon, ProgressBar progressBar, TextView titleView, ImageView iconView, TextView subtitleView, ImageView closeIcon, TextView footerView) {
    super(root, 1, localFields);        this.actionIcon = actionIcon;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.closeIcon = closeIcon;
    this.footerView = footerView;
}

    /**
     * Inflates the colleague schedule cell layout under root, attaching it only if attachToRoot is
     * true, and casts the result to this type.
     */
    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_colleague_schedule, root, attachToRoot, null);
    }
}
