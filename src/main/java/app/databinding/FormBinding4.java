package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FormBinding4 extends FormBinding3 {

    public static final SparseIntArray viewIds;
    /**
     * Every bit set at first; the constructor's i() then replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131361990, 1);
        viewIds.put(2131362302, 2);
        viewIds.put(2131362199, 3);
        viewIds.put(2131362970, 4);
        viewIds.put(2131362981, 5);
        viewIds.put(2131362314, 6);
        viewIds.put(2131362244, 7);
        viewIds.put(2131362854, 8);
        viewIds.put(2131362989, 9);
        viewIds.put(2131362316, 10);
        viewIds.put(2131362760, 11);
        viewIds.put(2131362971, 12);
        viewIds.put(2131362704, 13);
        viewIds.put(2131362667, 14);
    }

    public FormBinding4(View root) {
        // Fifteen slots: the root at 0 plus fourteen mapped ids, so every index below must stay
        // under 15.
        this(root, androidx.databinding.l_2.k(root, 15, null, viewIds));
    }

    private FormBinding4(View root, Object[] bindings) {
        // Slot 14 is a RecyclerView; position in the super call, not the local name, decides which
        // field it fills.
        // Argument order must match FormBinding3's constructor exactly: three ImageViews and four
        // plain Views share types, so a swap would still compile.
        super(null, root, ((Button) bindings[1]), ((TextView) bindings[3]), ((TextView) bindings[7]), ((ImageView) bindings[2]), ((ImageView) bindings[6]), ((ImageView) bindings[10]), ((RecyclerView) bindings[14]), ((EditText) bindings[13]), ((View) bindings[4]), ((View) bindings[12]), ((View) bindings[5]), ((View) bindings[9]));
        TextView editTextView = (TextView) bindings[11];
        TextView errorText = (TextView) bindings[8];
        ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
        layout1.setTag(null);
        p(root);
        // Last, after p(root), so the initial dirty state is set once the binding is fully wired.
        i();
    }

    // Marks every binding dirty and requests a rebind.
    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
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
