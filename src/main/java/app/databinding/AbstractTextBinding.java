/*
 * Binds one label to a CellGroup kept in observable slot 0, so property changes on the group reach
 * the subclass's change callback.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cells.CellGroup;

public abstract class AbstractTextBinding extends ViewDataBinding {
   public static final int BINDING_MODE_DEFAULT = 0;
   public CellGroup mModel;
   public final TextView mLabel;

   public AbstractTextBinding(Object bindingComponent, View root, TextView label) {
      super(root, 1, bindingComponent);
      this.mLabel = label;
   }

   public CellGroup getViewModel() {
      return mModel;
   }

   /** Observes the group in slot 0 and rebinds the label. */
   public void setViewModel(CellGroup model) {
      // Registering before storing means the old group stops notifying this binding as soon as it
      // is replaced.
      updateRegistration(0, model);
      this.mModel = model;
      invalidateAll();
   }
}
