/*
 * Binds a fixed button-row layout with no model. Construction collects six view slots, hands slot
 * 5 to the parent as a Button and slot 3 as an ImageView, then sets one dirty bit so a rebind is
 * scheduled. executeBindings only clears that bit, so after the first pass hasPendingBindings
 * reports false until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ButtonRowBinding3 extends ActionsBinding {
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      SPARSE_VIEW_IDS.put(2131362100, 1);
      SPARSE_VIEW_IDS.put(2131362096, 2);
      SPARSE_VIEW_IDS.put(2131362291, 3);
      SPARSE_VIEW_IDS.put(2131362097, 4);
      SPARSE_VIEW_IDS.put(2131362098, 5);
   }

   public ButtonRowBinding3(View view) {
      this(view, ViewDataBinding.k(view, 6, null, SPARSE_VIEW_IDS));
   }

   // Takes the views that k() found under the root
   private ButtonRowBinding3(View view, Object[] bindings) {
      super(null, view, (Button) bindings[5], (ImageView) bindings[3]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Records this binding on the root view so it can be looked up from the view later.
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
