/*
 * Binds a list item's text and a click listener onto one label. mDirtyFlags starts at 0 and the
 * constructor schedules nothing, so no pass runs until invalidateAll or a change callback marks a
 * bit.
 */
package app.databinding;

import app.util.BindingAdapters;
import android.view.View;
import android.widget.TextView;

import app.arguments.ListItemViewModel;

public final class ClickableTextBinding2 extends AbstractClickableTextBinding {
   public long mDirtyFlags;

   public ClickableTextBinding2(Object bindingComponent, View root, TextView label) {
      super(bindingComponent, root, label);
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      View.OnClickListener clickHandler = this.mClickHandler;
      ListItemViewModel model = this.mModel;
      // Mask 0xa pairs bit 0x2, which no method in this class sets, with the full-rebind bit 0x8;
      // mask 0xd covers a replaced model (0x1), field 110 (0x4) and 0x8.
      long clickFlags = 0xaL & dirtyFlags;
      long textFlags = dirtyFlags & 0xdL;
      // Example: m(0, 110, …) sets 0x4, so the text is read and applied while the listener is left
      // as it is; a null model writes null text.
      CharSequence text = textFlags != 0L && model != null ? model.getText() : null;
      if (clickFlags != 0L) {
         this.mLabel.setOnClickListener(clickHandler);
      }
      if (textFlags != 0L) {
         BindingAdapters.setText(this.mLabel, text);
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
         mDirtyFlags = 8L;
      }
      requestRebind();
   }

   @Override
   public final boolean m(int localFieldId, int fieldId, Object object) {
      if (localFieldId != 0) {
         return false;
      }
      if (fieldId == 0) {
         synchronized (this) {
            mDirtyFlags |= 1L;
         }
      } else {
         if (fieldId != 110) {
            return false;
         }
         synchronized (this) {
            mDirtyFlags |= 4L;
         }
      }
      return true;
   }
}
