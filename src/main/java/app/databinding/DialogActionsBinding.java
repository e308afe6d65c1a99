/*
 * Binds a fixed dialog action layout with no model. It collects six slots, passes slot 1 to the
 * parent as a Button and slot 4 as a TextView, and sets one dirty bit to schedule the first pass.
 * executeBindings only clears that bit, and m accepts no change callbacks, so later passes happen
 * only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DialogActionsBinding extends ActionsBinding {
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      SPARSE_VIEW_IDS.put(2131362098, 1);
      SPARSE_VIEW_IDS.put(2131362097, 2);
      SPARSE_VIEW_IDS.put(2131362096, 3);
      SPARSE_VIEW_IDS.put(2131362100, 4);
      SPARSE_VIEW_IDS.put(2131362099, 5);
   }

   public DialogActionsBinding(View view) {
      this(view, ViewDataBinding.k(view, 6, null, SPARSE_VIEW_IDS));
   }

   // Takes the views that k() found under the root
   private DialogActionsBinding(View view, Object[] bindings) {
      super(null, view, (Button) bindings[1], (TextView) bindings[4]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Attaches this binding to the root view before the first rebind is requested.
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
