/*
 * Binds a row of an image and a label to constant values. Each pass may show the image, remove the
 * row's click listener and clear the label, using the same bit layout as the icon-and-text row.
 * Change callbacks accepted by m set bit 0x1, 0x4 or 0x8, and invalidateAll sets 0x10.
 */
package app.databinding;

import app.util.BindingAdapters;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ImageRowBinding extends BaseOverlayBinding {
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mboundView0;

   public ImageRowBinding(View view) {
      this(view, ViewDataBinding.k(view, 3, null, null));
   }

   // Takes the views that k() found under the root
   private ImageRowBinding(View view, Object[] bindings) {
      // The image-and-text parent constructor leaves mThird and mFourth null.
      super(null, view, (ImageView) bindings[1], (TextView) bindings[2]);
      ((ImageView) this.mFirst).setTag(null);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      ((TextView) this.mSecond).setTag(null);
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
      ViewUtils.checkView(this.mThird);
      ViewUtils.checkView(this.mFourth);
      long clickFlags = 0x12L & dirtyFlags;
      // Mask 0x15 covers bits 0x1, 0x4 and 0x10; mask 0x19 covers 0x1, 0x8 and 0x10; mask 0x12
      // covers 0x2 and 0x10.
      if ((0x15L & dirtyFlags) != 0L) {
         ((ImageView) this.mFirst).setVisibility(View.VISIBLE);
      }
      // Example: a callback for field 154 sets 0x8, so only the label is cleared, and the image
      // and listener are left untouched.
      if (clickFlags != 0L) {
         this.mboundView0.setOnClickListener(null);
      }
      if ((dirtyFlags & 0x19L) != 0L) {
         BindingAdapters.setText((TextView) this.mSecond, (CharSequence) null);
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
      } else if (fieldId == 82) {
         synchronized (this) {
            mDirtyFlags |= 4L;
         }
      } else {
         if (fieldId != 154) {
            return false;
         }
         synchronized (this) {
            mDirtyFlags |= 8L;
         }
      }
      return true;
   }
}
