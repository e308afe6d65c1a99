/*
 * Declares a title-and-value binding of two text views. Its two model fields are assigned
 * directly, since no setter or change registration is defined for them here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cells.SectionViewModel;
import app.cells.TimeSlotState;

public abstract class TwoLineBinding2 extends ViewDataBinding {
  public final TextView title;

  public final TextView value;

  public TimeSlotState valueModel;

  public SectionViewModel labelModel;

  public TwoLineBinding2(Object _bindingComponent, View _root,
      TextView title, TextView value) {
    super(_root, 1, _bindingComponent);
    this.title = title;
    this.value = value;
  }

  public static final int NO_INDEX = 0;
}
