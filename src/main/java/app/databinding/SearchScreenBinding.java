/*
 * Binds a search screen layout with no model: six slots are collected, four go to the parent as
 * title, subtitle, list and search box, and slot 3 is stored in primaryButton. The constructor
 * sets one dirty bit, and executeBindings only clears it. Because m rejects every change callback,
 * passes run only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchScreenBinding extends SearchListBinding {
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      SPARSE_VIEW_IDS.put(2131362706, 1);
      SPARSE_VIEW_IDS.put(2131362665, 2);
      SPARSE_VIEW_IDS.put(2131362654, 3);
      // Slot 4 feeds mTitle and slot 2 mSubtitle; slot 3 is the clear button.
      SPARSE_VIEW_IDS.put(2131362051, 4);
      SPARSE_VIEW_IDS.put(2131362667, 5);
   }

   public SearchScreenBinding(View view) {
      this(view, ViewDataBinding.k(view, 6, null, SPARSE_VIEW_IDS));
   }

   // Takes the views that k() found under the root
   private SearchScreenBinding(View view, Object[] bindings) {
      // Slot 5 is the RecyclerView and slot 1 is the SearchView.
      super(null, view, (TextView) bindings[4], (TextView) bindings[2], (RecyclerView) bindings[5], (SearchView) bindings[1]);
      // Assigned after super returns, so primaryButton is still null while the parent constructor
      // runs.
      primaryButton = (View) bindings[3];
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
