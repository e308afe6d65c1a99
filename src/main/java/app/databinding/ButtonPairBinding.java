package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonPairBinding extends BindingBase {

    public static final SparseIntArray viewIds;
    /**
     * Every bit set at first; the constructor's i() narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362100, 1);
        viewIds.put(2131362096, 2);
        viewIds.put(2131362098, 3);
        viewIds.put(2131362097, 4);
    }

    public ButtonPairBinding(View root) {
        // Five slots: the root at 0 plus four mapped ids.
        this(root, androidx.databinding.l_2.k(root, 5, null, viewIds));
    }

    private ButtonPairBinding(View root, Object[] bindings) {
        // These casts still fail fast with ClassCastException if a slot holds a different view
        // type.
        super(root, 0, null);
        TextView receivedMessage = (TextView) bindings[2];
        Button loginButton = (Button) bindings[4];
        Button loginError = (Button) bindings[3];
        TextView contentText = (TextView) bindings[1];
        ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
        // Cleared only after slot 0 has been read.
        layout1.setTag(null);
        p(root);
        // Last, so the dirty flag is set once p(root) has run.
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
