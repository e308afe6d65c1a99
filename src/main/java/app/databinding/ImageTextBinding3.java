/*
 * Binds a fixed image-and-text layout with no model, giving the parent slot 2 as the ImageView and
 * slot 1 as the TextView. The constructor sets a single dirty bit and requests a rebind, and
 * executeBindings just clears it. Because m rejects every change callback, hasPendingBindings
 * turns false after one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ImageTextBinding3 extends AbstractImageRowBinding {
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      SPARSE_VIEW_IDS.put(2131362871, 1);
      SPARSE_VIEW_IDS.put(2131362786, 2);
   }

   public ImageTextBinding3(View view) {
      this(view, ViewDataBinding.k(view, 3, null, SPARSE_VIEW_IDS));
   }

   // Takes the views that k() found under the root
   private ImageTextBinding3(View view, Object[] bindings) {
      // The slot order is reversed relative to the parent's image-then-label parameters.
      super(null, view, (ImageView) bindings[2], (TextView) bindings[1]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      setRootTag(view);
      invalidateAll();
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

   @Override
   public final boolean m(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
