/*
 * Shared holder for four views whose concrete types depend on the constructor used; each
 * constructor fixes the observed slot count at 0, at 1 or at a value the caller passes. mFirst and
 * mSecond are final, while mThird and mFourth stay null when the image-and-text constructor is
 * used.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;


public abstract class BaseOverlayBinding extends ViewDataBinding {
   public final View mFirst;
   public final Object mSecond;
   public View mThird;
   public View mFourth;

   public BaseOverlayBinding(Object bindingComponent, View root, int localFieldCount, ViewGroup first, Object second, ViewGroup third, ViewGroup fourth) {
      super(root, localFieldCount, bindingComponent);
      this.mFirst = first;
      this.mSecond = second;
      this.mThird = third;
      this.mFourth = fourth;
   }

   /**
    * Arguments arrive in the order first, third, second, fourth, so match them by parameter name,
    * not position, when calling.
    */
   public BaseOverlayBinding(Object bindingComponent, View root, Button first, EditText third, TextView second, EditText fourth) {
      super(root, 0, bindingComponent);
      this.mFirst = first;
      this.mThird = third;
      this.mSecond = second;
      this.mFourth = fourth;
   }

   public BaseOverlayBinding(Object bindingComponent, View root, ImageView first, TextView second) {
      super(root, 1, bindingComponent);
      this.mFirst = first;
      this.mSecond = second;
   }

   /**
    * Here mSecond comes before mFirst in the argument list, and mFirst is a Guideline.
    */
   public BaseOverlayBinding(Object bindingComponent, View root, TextView second, Guideline first, TextView third, TextView fourth) {
      super(root, 0, bindingComponent);
      this.mSecond = second;
      this.mFirst = first;
      this.mThird = third;
      this.mFourth = fourth;
   }
}
