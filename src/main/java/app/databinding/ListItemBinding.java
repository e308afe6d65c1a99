/*
 * Abstract binding for a calendar month header cell: one title view and one MonthHeaderViewModel,
 * kept in item and read through getViewModel. Both inflate methods build
 * cell_calendar_month_header and cast the result, which throws ClassCastException if the built
 * binding is not of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.l_2;

import app.cells.MonthHeaderViewModel;

public abstract class ListItemBinding extends l_2 {

  public static final int DEFAULT_VALUE = 0;
  public final TextView titleView;
  public MonthHeaderViewModel item;

  public ListItemBinding(Object component, View root, TextView titleView) {
    // One local field is declared, matching slot 0, the one setViewModel registers.
    super(root, 1, component);
    this.titleView = titleView;
  }

  public MonthHeaderViewModel getViewModel() {
    return item;
  }

  /** Observes the month header in slot 0 and rebinds its title. */
  public void setViewModel(MonthHeaderViewModel model) {
    updateRegistration(0, model);
    this.item = model;
    // This runs after item is stored, so anything it triggers sees the new model.
    invalidateAll();
  }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_calendar_month_header, root, attachToRoot, null);
    }

    /**
     * With no parent, the view is not attached and takes no layout params from a parent.
     */
    public static ListItemBinding inflate(LayoutInflater inflater) {
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_calendar_month_header, null, false, null);
    }
}
