package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.cells.ActionHandler;
import app.cells.CellFloorChoice;

public abstract class AbstractIconTextBinding extends ViewDataBinding {
   public static final int BINDING_MODE_DEFAULT = 0;
   public CellFloorChoice mModel;
   public ActionHandler mHandler;
   public final ImageView mImageView;
   public final TextView mLabel;

   public AbstractIconTextBinding(Object bindingComponent, View root, ImageView imageView, TextView label) {
      // One local field, matching subclasses' m(), which handle only localFieldId 0; mModel and
      // mHandler are not observed: their setters rebind every view.
      super(root, 1, bindingComponent);
      this.mImageView = imageView;
      this.mLabel = label;
   }

   public CellFloorChoice getModel() {
      return mModel;
   }

   /** Marks every view for the next binding pass. */
   public void setModel(CellFloorChoice model) {
      this.mModel = model;
      invalidateAll();
   }

   public ActionHandler getHandler() {
      return mHandler;
   }

   public void setHandler(ActionHandler handler) {
      this.mHandler = handler;
      invalidateAll();
   }
}
