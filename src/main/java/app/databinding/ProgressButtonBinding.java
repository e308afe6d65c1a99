/*
 * Holds a button, its container and a progress bar for subclasses; passing 0 to the parent means
 * there are no observable slots, so only passes driven by invalidateAll apply.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressButtonBinding extends ViewDataBinding {
   public final Button mButton;
   public final ConstraintLayout mContainer;
   public final ProgressBar mProgress;

   public ProgressButtonBinding(Object bindingComponent, View root, Button button, ConstraintLayout container, ProgressBar progress) {
      super(root, 0, bindingComponent);
      this.mButton = button;
      this.mContainer = container;
      this.mProgress = progress;
   }
}
