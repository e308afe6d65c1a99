package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cells.CellWeekAllDay;

/**
 * Base for an icon and label row; setModel binds itemState.
 */
public abstract class IconTextBinding2 extends ViewDataBinding {
  public final ImageView icon;

  public final TextView label;

  public CellWeekAllDay itemState;

  public IconTextBinding2(Object _bindingComponent, View _root,
      ImageView icon, TextView label) {
    super(_root, 1, _bindingComponent);
    this.icon = icon;
    this.label = label;
  }

  /** Observes the all-day slot in slot 0 and rebinds the row. */
  public void setModel(CellWeekAllDay model) {
    updateRegistration(0, model);
    this.itemState = model;
    invalidateAll();
  }

  public static final int NO_INDEX = 0;
}
