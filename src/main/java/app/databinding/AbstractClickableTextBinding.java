/*
 * Holds a label plus a list item model and click listener as public fields with no setters; one
 * observable slot is reserved for subclasses' change callbacks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.arguments.ListItemViewModel;

public abstract class AbstractClickableTextBinding extends ViewDataBinding {
   public static final int BINDING_MODE_DEFAULT = 0;
   public ListItemViewModel mModel;
   public View.OnClickListener mClickHandler;
   public final TextView mLabel;

   public AbstractClickableTextBinding(Object bindingComponent, View root, TextView label) {
      super(root, 1, bindingComponent);
      this.mLabel = label;
   }
}
