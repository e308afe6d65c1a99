/*
 * Binds a card row of seven views plus a CardView root, using one long of dirty bits to decide
 * which views get rewritten. m() turns a change notice for local field 0 into a single bit. i()
 * marks everything dirty, and g() reports whether any bit is pending. d() takes and clears the
 * bits under the object's lock, then applies each view update whose mask shares a bit with them.
 * The constructor fills the views array, hands the views to the superclass, clears their tags and
 * ends with i(), so the first d() pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.BindingAdapters;

public final class CardItemBinding2 extends ItemRowBindingBase {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, and the constructor's i() call then replaces it with 2048, a bit
     * that every mask in d() includes.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362290, 8);
    }

    public CardItemBinding2(View view) {
        // Nine slots: index 0 is the CardView root, 1 to 7 go to the superclass, and 8 is the one
        // keyed in sViewsWithIds, so the size must stay above the highest slot used.
        this(view, androidx.databinding.l_2.k(view, 9, null, sViewsWithIds));
    }

    private CardItemBinding2(View view, Object[] bindings) {
        // Slot order differs from parameter order: slot 6 is passed first and slot 1 last. Keep
        // these indices matched to the superclass parameters when views are added or moved.
        super(null, view, (TextView) bindings[6], (ImageButton) bindings[2], (ImageButton) bindings[3], (Button) bindings[7], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[1]);
        // These superclass fields are read straight after the super call, so the super call must
        // have set them; a null here throws before any tag is cleared.
        statusText.setTag(null);
        backButton.setTag(null);
        menuButton.setTag(null);
        actionButton.setTag(null);
        labelText.setTag(null);
        valueText.setTag(null);
        titleText.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        p(view);
        // Runs last so that the full dirty mask is set only once every view field is in place.
        i();
    }

    @Override
    public final boolean g() {
        // Reads under the same lock that m() and d() write under, so a bit set on another thread
        // is seen.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            // 2048 is a bit no field notice sets, and every mask in d() contains it, so this
            // forces every update on the next pass. It replaces pending bits rather than adding to
            // them.
            mDirtyFlags = 2048;
        }
        n();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        boolean result = false;
        // Only local field 0 is observed; a notice for any other local field returns false and
        // sets nothing.
        if (localFieldId == 0) {
            // Each recognised field id sets one bit and returns true. For example, id 17 sets 128,
            // which d() tests through mask 2177 = 2048 + 128 + 1 to set statusText's visibility.
            // Field id 0 sets bit 1, which every mask except 2050 contains, so it reruns nearly
            // every update.
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            } else if (fieldId == 26) {
                synchronized (this) {
                    mDirtyFlags |= 4;
                }
                return true;
            } else if (fieldId == 58) {
                synchronized (this) {
                    mDirtyFlags |= 8;
                }
                return true;
            } else if (fieldId == 77) {
                synchronized (this) {
                    mDirtyFlags |= 16;
                }
                return true;
            } else if (fieldId == 61) {
                synchronized (this) {
                    mDirtyFlags |= 32;
                }
                return true;
            } else if (fieldId == 94) {
                synchronized (this) {
                    mDirtyFlags |= 64;
                }
                return true;
            } else if (fieldId == 17) {
                synchronized (this) {
                    mDirtyFlags |= 128;
                }
                return true;
            } else if (fieldId == 16) {
                synchronized (this) {
                    mDirtyFlags |= 256;
                }
                return true;
            } else if (fieldId == 32) {
                synchronized (this) {
                    mDirtyFlags |= 512;
                }
                return true;
            } else if (fieldId == 22) {
                synchronized (this) {
                    mDirtyFlags |= 1024;
                }
                return true;
            }
        }
        // Unlisted field ids fall through to here and report no change.
        return result;
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so bits that m() sets while the views
            // below are being written stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 2177) != 0) {
            // Visibility 0 is View.VISIBLE; the value is fixed and does not depend on the observed
            // field.
            statusText.setVisibility(0);
        }
        // 2305 = 2048 + 256 + 1, so field id 16 (bit 256) reaches this line.
        if ((dirtyFlags & 2305) != 0) {
            BindingAdapters.bindValue(statusText, null);
        }
        if ((dirtyFlags & 2057) != 0) {
            backButton.setVisibility(0);
        }
        // 2050 = 2048 + 2, and m() never sets bit 2, so in the code shown only i()'s 2048 runs
        // this block and clears all three listeners.
        if ((dirtyFlags & 2050) != 0) {
            backButton.setOnClickListener(null);
            menuButton.setOnClickListener(null);
            actionButton.setOnClickListener(null);
        }
        if ((dirtyFlags & 2065) != 0) {
            menuButton.setVisibility(0);
        }
        // 2561 = 2048 + 512 + 1, so field id 32 (bit 512) reaches this line.
        if ((dirtyFlags & 2561) != 0) {
            actionButton.setEnabled(false);
        }
        // 3073 = 2048 + 1024 + 1, and field id 22 sets bit 1024.
        if ((dirtyFlags & 3073) != 0) {
            BindingAdapters.bindValue(actionButton, null);
        }
        if ((dirtyFlags & 2113) != 0) {
            BindingAdapters.bindValue(labelText, null);
        }
        if ((dirtyFlags & 2081) != 0) {
            BindingAdapters.bindValue(valueText, null);
        }
        // 2053 = 2048 + 4 + 1, and field id 26 sets bit 4.
        if ((dirtyFlags & 2053) != 0) {
            BindingAdapters.bindValue(titleText, null);
        }
    }
}
