package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cells.SectionViewModel;
import app.cells.TimeSlotState;

public abstract class TwoLineBinding extends ViewDataBinding {
   /**
    * Named mRoot but filled from the container argument, which need not be the root view passed to
    * super.
    */
   public final ConstraintLayout mRoot;
   public final TextView mFirstLine;
   public final TextView mSecondLine;

   /** A section row's model and its holder, the row's click target. */
   public SectionViewModel viewModel;
   public TimeSlotState handler;

   public TwoLineBinding(Object bindingComponent, View root, ConstraintLayout container, TextView firstLine, TextView secondLine) {
      super(root, 0, bindingComponent);
      this.mRoot = container;
      this.mFirstLine = firstLine;
      this.mSecondLine = secondLine;
   }

   /** The row's text view, which carries the spoken text. */
   public TextView getCleartext() {
      return mFirstLine;
   }
}
