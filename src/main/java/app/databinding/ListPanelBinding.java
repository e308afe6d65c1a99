/*
 * Binds a fixed list panel with no model: the slot mapped from the framework list id becomes the
 * RecyclerView, and slot 3 becomes the TextView given to the parent. A single dirty bit from the
 * constructor schedules one pass, which only clears that bit. Because m rejects all change
 * callbacks, nothing else triggers a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListPanelBinding extends ContentBinding {
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      SPARSE_VIEW_IDS.put(2131362164, 1);
      // Uses the framework list id rather than an app id.
      SPARSE_VIEW_IDS.put(android.R.id.list, 2);
      SPARSE_VIEW_IDS.put(2131362097, 3);
   }

   public ListPanelBinding(View view) {
      this(view, ViewDataBinding.k(view, 4, null, SPARSE_VIEW_IDS));
   }

   // Takes the views that k() found under the root
   private ListPanelBinding(View view, Object[] bindings) {
      super(null, view, (TextView) bindings[3], (RecyclerView) bindings[2]);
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
