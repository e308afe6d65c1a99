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
}
