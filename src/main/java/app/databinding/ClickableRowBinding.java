/*
 * Binds an option cell's text, content description and click listener onto a label and an
 * underline view. Change callbacks set bits in mDirtyFlags, and executeBindings copies and clears
 * them under the lock, so a change flagged mid-pass is kept for the next pass. It then touches
 * only the views whose bits are set; bit 0x10, from invalidateAll, means everything.
 */
package app.databinding;

import app.util.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.booking.model.OptionCellModel;

public final class ClickableRowBinding extends ClickableTextBinding {
   public static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      SPARSE_VIEW_IDS.put(2131362246, 3);
   }

   public ClickableRowBinding(View view) {
      this(view, ViewDataBinding.k(view, 4, null, SPARSE_VIEW_IDS));
   }

   // Takes the views that k() found under the root
   private ClickableRowBinding(View view, Object[] bindings) {
      super(null, view, (TextView) bindings[2], (View) bindings[1]);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.label.setTag(null);
      this.underline.setTag(null);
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
      View.OnClickListener handler = this.mClickListener;
      OptionCellModel cellModel = this.mClickHandler;
      // Bit 0x1 means the whole model was replaced, 0x4 field 134, 0x8 field 115 and 0x10 a full
      // rebind; the listener mask 0x12 covers bit 0x2 and the full-rebind bit.
      long clickFlags = 0x12L & dirtyFlags;
      CharSequence option = null;
      String contentDescription;
      // Example: after m(0, 134, …) only 0x4 is set, so the description is read, but option stays
      // null and the label is not rewritten, because 0x19 & 0x4 is 0.
      if ((0x1dL & dirtyFlags) != 0L) {
         contentDescription = (dirtyFlags & 0x15L) != 0L && cellModel != null ? cellModel.getContentDescription() : null;
         if ((dirtyFlags & 0x19L) != 0L && cellModel != null) {
            option = cellModel.getOption();
         }
      } else {
         contentDescription = null;
      }
      if ((0x19L & dirtyFlags) != 0L) {
         BindingAdapters.setText(this.label, option);
      }
      if (clickFlags != 0L) {
         this.underline.setOnClickListener(handler);
      }
      // The content description is written only when bit 0x1, 0x4 or 0x10 is set, and only on API
      // level 4 or higher.
      if ((dirtyFlags & 0x15L) != 0L && ViewDataBinding.SDK_INT >= 4) {
         this.underline.setContentDescription(contentDescription);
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
    * Accepts changes only from observed slot 0 and returns false for any other slot or field id.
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
      } else if (fieldId == 134) {
         synchronized (this) {
            mDirtyFlags |= 4L;
         }
      } else {
         if (fieldId != 115) {
            return false;
         }
         synchronized (this) {
            mDirtyFlags |= 8L;
         }
      }
      return true;
   }
}
