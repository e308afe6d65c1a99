package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLineBinding extends ViewDataBinding {
   /**
    * Named mRoot but filled from the container argument, which need not be the root view passed to
    * super.
    */
   public final ConstraintLayout mRoot;
   public final TextView mFirstLine;
   public final TextView mSecondLine;

   public TwoLineBinding(Object bindingComponent, View root, ConstraintLayout container, TextView firstLine, TextView secondLine) {
      super(root, 0, bindingComponent);
      this.mRoot = container;
      this.mFirstLine = firstLine;
      this.mSecondLine = secondLine;
   }
}
