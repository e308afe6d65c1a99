/*
 * Declares the binding contract for an option row with a container, an editable text field and a
 * label. The item and click-listener setters are left to the implementation, which stores them in
 * the public fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.booking.model.OptionCellModel;

public abstract class OptionRowBinding2 extends ViewDataBinding {
  public final ConstraintLayout container;

  public final EditText editText;

  public final TextView label;

  /**
   * A null item is tolerated when binding: the texts then receive null and the edit field is
   * disabled.
   */
  public OptionCellModel item;

  public View.OnClickListener clickListener;

  public OptionRowBinding2(Object _bindingComponent, View _root,
      ConstraintLayout container, EditText editText, TextView label) {
    super(_root, 1, _bindingComponent);
    this.container = container;
    this.editText = editText;
    this.label = label;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setItem(OptionCellModel item);
}
