/*
 * Binds a container with two text lines and no model. The public constructor takes the views
 * directly and schedules nothing, so mDirtyFlags stays 0 and hasPendingBindings is false until
 * invalidateAll sets bit 0x1 and requests a rebind. executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InfoPanelBinding extends TwoLineBinding {
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags;

   static {
      SPARSE_VIEW_IDS.put(2131362289, 1);
      SPARSE_VIEW_IDS.put(2131362885, 2);
      SPARSE_VIEW_IDS.put(2131362883, 3);
   }

   public InfoPanelBinding(Object bindingComponent, View root, ConstraintLayout container, TextView firstLine, TextView secondLine) {
      super(bindingComponent, root, container, firstLine, secondLine);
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
    * Always false, so no observable property can mark this binding dirty.
    */
   @Override
   public final boolean m(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
