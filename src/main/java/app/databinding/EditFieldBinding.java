package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EditFieldBinding extends BaseOverlayBinding {

    public static final SparseIntArray viewIds;
    /**
     * Every bit set at first; the constructor's i() narrows it to 0x1.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362903, 1);
        viewIds.put(2131362962, 2);
        viewIds.put(2131362624, 3);
        viewIds.put(2131361986, 4);
    }

    public EditFieldBinding(View root) {
        // Five slots: the root at 0 and four mapped ids.
        this(root, androidx.databinding.l_2.k(root, 5, null, viewIds));
    }

    private EditFieldBinding(View root, Object[] bindings) {
        // Arguments follow slots 4, 3, 1, 2; slots 2 and 3 are both EditText, so exchanging them
        // would compile and swap the fields.
        super(null, root, ((Button) bindings[4]), ((EditText) bindings[3]), ((TextView) bindings[1]), ((EditText) bindings[2]));
        LinearLayout layout1 = (LinearLayout) bindings[0];
        // Runs only after slot 0 holds the root LinearLayout.
        layout1.setTag(null);
        p(root);
        // Initial dirty mark, after p(root).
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
