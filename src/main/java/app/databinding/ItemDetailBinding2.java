/*
 * Binds a fixed item detail layout with no model: nine slots are collected, and seven are passed
 * to the parent as one image view and six text views. The constructor sets one dirty bit and
 * requests a rebind. executeBindings clears that bit without touching any view, and m refuses
 * every change callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ItemDetailBinding2 extends DeskItemBinding2 {
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      SPARSE_VIEW_IDS.put(2131362903, 1);
      SPARSE_VIEW_IDS.put(2131362899, 2);
      SPARSE_VIEW_IDS.put(2131362131, 3);
      SPARSE_VIEW_IDS.put(2131361920, 4);
      SPARSE_VIEW_IDS.put(2131361895, 5);
      SPARSE_VIEW_IDS.put(2131361898, 6);
      SPARSE_VIEW_IDS.put(2131361934, 7);
      SPARSE_VIEW_IDS.put(2131362001, 8);
   }

   public ItemDetailBinding2(View view) {
      this(view, ViewDataBinding.k(view, 9, null, SPARSE_VIEW_IDS));
   }

   // Takes the views that k() found under the root
   private ItemDetailBinding2(View view, Object[] bindings) {
      // Slots go to the parent in the order 5, 6, 4, 7, 8, 3, 1, which follows the parent's
      // parameter order rather than slot order; slot 0 is the root layout.
      super(null, view, (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[3], (TextView) bindings[1]);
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
