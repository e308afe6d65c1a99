/*
 * Binds a floor choice row: the label shows the floor name, the icon is hidden for unselected
 * choices, and the whole row gets a reused ClickHandler whose target is the action handler. The
 * parent's setters call invalidateAll, which sets bit 0x10 so every view is rewritten. Change
 * callbacks set 0x1, 0x4 or 0x8, and those rewrite only the views that depend on them.
 */
package app.databinding;

import app.util.BindingAdapters;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cells.ActionHandler;
import app.cells.CellFloorChoice;
import app.handlers.ClickHandler;

public final class IconTextRowBinding extends AbstractIconTextBinding {
   public ClickHandler mListener;
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;

   public IconTextRowBinding(View view) {
      this(view, ViewDataBinding.k(view, 3, null, null));
   }

   // Takes the views that k() found under the root
   private IconTextRowBinding(View view, Object[] bindings) {
      super(null, view, (ImageView) bindings[1], (TextView) bindings[2]);
      this.mImageView.setTag(null);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mLabel.setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      CellFloorChoice model = this.mModel;
      ActionHandler handler = this.mHandler;
      // Visible is the default, so a null model leaves the icon shown.
      int visibility = View.VISIBLE;
      ClickHandler listener = null;
      String name;
      if ((0x1dL & dirtyFlags) != 0L) {
         // Example: with only 0x4 set, the name is not read and the label is not rewritten, but an
         // unselected model turns the icon GONE.
         name = (dirtyFlags & 0x19L) != 0L && model != null ? model.floor.getName() : null;
         if ((dirtyFlags & 0x15L) != 0L && model != null && !model.getSelected()) {
            visibility = View.GONE;
         }
      } else {
         name = null;
      }
      long clickFlags = 0x12L & dirtyFlags;
      // With a null handler the listener stays null, and the row's click listener is cleared.
      if (clickFlags != 0L && handler != null) {
         // The listener is created once and reused for later handlers
         listener = this.mListener;
         if (listener == null) {
            listener = new ClickHandler(7);
            this.mListener = listener;
         }
         listener.target = handler;
      }
      if ((0x15L & dirtyFlags) != 0L) {
         this.mImageView.setVisibility(visibility);
      }
      if (clickFlags != 0L) {
         this.mboundView0.setOnClickListener(listener);
      }
      if ((dirtyFlags & 0x19L) != 0L) {
         BindingAdapters.setText(this.mLabel, name);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 16L;
      }
      requestRebind();
   }

   /**
    * Bit 0x4 comes from field 82 and drives the icon, bit 0x8 comes from field 154 and drives the
    * label, and fieldId 0 means the model itself changed.
    */
   @Override
   public final boolean m(int localFieldId, int fieldId, Object object) {
      if (localFieldId != 0) {
         return false;
      }
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 1L;
         }
      } else if (fieldId == 82) {
         synchronized (this) {
            mDirtyFlags |= 4L;
         }
      } else {
         if (fieldId != 154) {
            return false;
         }
         synchronized (this) {
            mDirtyFlags |= 8L;
         }
      }
      return true;
   }
}
