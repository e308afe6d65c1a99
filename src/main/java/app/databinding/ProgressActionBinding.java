/*
 * Binds a button, container and progress bar with no model. The public constructor takes the views
 * directly and does not schedule a rebind, so mDirtyFlags starts at 0. invalidateAll sets bit 0x1
 * and requests a rebind, and executeBindings only clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ProgressActionBinding extends ProgressButtonBinding {
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags;

   static {
      SPARSE_VIEW_IDS.put(2131361973, 1);
      SPARSE_VIEW_IDS.put(2131362655, 2);
   }

   public ProgressActionBinding(Object bindingComponent, View root, Button button, ConstraintLayout container, ProgressBar progress) {
      super(bindingComponent, root, button, container, progress);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0L;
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
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   /**
    * Returns false for every slot and field, since no property is observed.
    */
   @Override
   public final boolean m(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
