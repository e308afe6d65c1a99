/*
 * Binds a card layout whose views arrive as an array of roots rather than a single root view. The
 * public constructor passes the array and viewIds to l, which returns a 28-entry slot array; the
 * private constructor casts each slot and hands it to BaseCardBinding by position, then clears the
 * scroll view's tag and calls q and i. dirtyFlags starts at -1, so g reports dirty even before i
 * narrows it to 1; d resets it to 0, and m ignores every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

public final class CardScrollBinding extends BaseCardBinding {

    /**
     * Slot numbers are the array indexes the private constructor reads, so each must stay under
     * 28; a repeated id would replace its earlier slot, since SparseIntArray.put overwrites an
     * existing key.
     */
    public static final SparseIntArray viewIds;
    /**
     * -1 has all 64 bits set; i lowers it to 1, d to 0, and g tests only for non-zero.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362145, 1);
        viewIds.put(2131362903, 2);
        viewIds.put(2131363023, 3);
        viewIds.put(2131362142, 4);
        viewIds.put(2131362475, 5);
        viewIds.put(2131361895, 6);
        viewIds.put(2131361898, 7);
        viewIds.put(2131362839, 8);
        viewIds.put(2131362606, 9);
        viewIds.put(2131362607, 10);
        viewIds.put(2131362362, 11);
        viewIds.put(2131362549, 12);
        viewIds.put(2131362063, 13);
        viewIds.put(2131363029, 14);
        viewIds.put(2131362062, 15);
        viewIds.put(2131362843, 16);
        viewIds.put(2131361888, 17);
        viewIds.put(2131362064, 18);
        viewIds.put(2131363030, 19);
        viewIds.put(2131362717, 20);
        viewIds.put(2131362718, 21);
        viewIds.put(2131361889, 22);
        viewIds.put(2131361932, 23);
    }

    public CardScrollBinding(View[] views) {
        // Twenty-eight slots: index 0, twenty-three mapped ids and the four views tagged binding_24
        // to binding_27, so every index below must stay under 28.
        this(views, androidx.databinding.l_2.l(views, 28, viewIds));
    }

    /**
     * Each cast throws ClassCastException if its slot holds another view type, and a null slot
     * passes through as null; position alone decides which superclass field a view fills.
     */
    private CardScrollBinding(View[] views, Object[] bindings) {
        super(null, views[0], (ImageView) bindings[17], (ImageView) bindings[22], (ImageView) bindings[6],
                (TextView) bindings[7], (Button) bindings[23], (NestedScrollView) bindings[0], (TextView) bindings[15],
                (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[18], (TextView) bindings[4],
                (CardView) bindings[1], (View) bindings[11], (TextView) bindings[5], (TextView) bindings[12],
                (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[20], (TextView) bindings[21],
                (TextView) bindings[8], (TextView) bindings[16], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[14], (TextView) bindings[19], (ImageView) bindings[24], (View) bindings[25],
                (View) bindings[26], (View) bindings[27]);
        // scrollView is the slot 0 NestedScrollView, assigned by the superclass during the super
        // call, so this line depends on that call having run.
        scrollView.setTag(null);
        // Receives the whole views array, where the single-root bindings call p with one view.
        q(views);
        // Lowers dirtyFlags from -1 to 1 and then calls n.
        i();
    }

    // Marks every binding dirty and requests a rebind.
    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, after the flag write has finished.
        n();
    }

    // Reports whether any binding is still dirty.
    @Override
    public final boolean g() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // No observed fields to react to.
    @Override
    public final boolean m(int localFieldId, int status, Object object) {
        return false;
    }

}
