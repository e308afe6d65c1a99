/*
 * Abstract holder for a row with a title, a CheckBox and a subtitle, plus CheckItemModel and
 * ReserveDeskViewModel fields for subclasses to bind. The constructor only stores the three views
 * and passes 1 as the count argument to l_2.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.cells.CheckItemModel;
import app.cells.ReserveDeskViewModel;

public abstract class CheckableRowBinding extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final CheckBox checkBox;

public final TextView subtitleView;

public final TextView titleView;

public CheckItemModel itemModel;

public ReserveDeskViewModel itemStateModel;

public CheckableRowBinding(Object localFields, View root, TextView titleView, CheckBox checkBox, TextView subtitleView) {
    super(root, 1, localFields);        this.titleView = titleView;
    this.checkBox = checkBox;
    this.subtitleView = subtitleView;
}
}
