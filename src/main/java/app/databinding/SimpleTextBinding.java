/*
 * Binds a row's title to a fixed null text. invalidateAll sets bit 0x4, a replaced object sets 0x1
 * and field 154 sets 0x2, and any of the three makes executeBindings clear the title. The public
 * constructor schedules nothing, so mDirtyFlags starts at 0.
 */
package app.databinding;

import app.util.BindingAdapters;
import android.view.View;
import android.widget.TextView;

public final class SimpleTextBinding extends RowBinding {
   public long mDirtyFlags;

   public SimpleTextBinding(Object bindingComponent, View root, TextView title) {
      super(bindingComponent, root, title);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      ViewUtils.checkView(this.icon);
      // Mask 7 is 0x1 | 0x2 | 0x4. Example: a field-154 callback leaves 0x2 set, and 0x2 & 7 is
      // non-zero, so the title is cleared.
      if ((dirtyFlags & 7L) != 0L) {
         BindingAdapters.setText((TextView) this.title, (CharSequence) null);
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
         mDirtyFlags = 4L;
      }
      requestRebind();
   }

   @Override
   public final boolean m(int localFieldId, int fieldId, Object object) {
      if (localFieldId != 0) {
         return false;
      }
      if (object != null) throw new ClassCastException();
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 1L;
         }
      } else {
         if (fieldId != 154) {
            return false;
         }
         synchronized (this) {
            mDirtyFlags |= 2L;
         }
      }
      return true;
   }
}
