/*
 * Base binding for a row of an image and a label that observes no model fields (zero local slots);
 * inflate builds the view_no_team layout with no parent, not attached, and casts the generated
 * binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageRowBinding extends ViewDataBinding {
   public static final int BINDING_MODE_DEFAULT = 0;
   public final ImageView mImageView;
   public final TextView mLabel;

   public AbstractImageRowBinding(Object bindingComponent, View root, ImageView imageView, TextView label) {
      super(root, 0, bindingComponent);
      this.mImageView = imageView;
      this.mLabel = label;
   }

    public static AbstractImageRowBinding inflate(LayoutInflater inflater) {
        return (AbstractImageRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_no_team, null, false, null);
    }
}
