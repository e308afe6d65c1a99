/*
 * Binds the login screen's linear layout. The button and the two edit texts go to FormBinding,
 * while an instruction text is cast only as a local. Nothing is observed, so dirtyFlags moves from
 * -1 in the constructor to 0x1 in i and back to 0 in d.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class LoginBinding extends FormBinding

{
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_IDS.put(2131362903, 1);
        VIEW_IDS.put(2131362962, 2);
        VIEW_IDS.put(2131362624, 3);
        VIEW_IDS.put(2131361986, 4);
    }

    public LoginBinding(final View view) {
        // 5 covers slots 0 to 4. The constructor reads slot 4 as the button, slot 3 as the email
        // field and slot 2 as the password field.
        this(view, ViewDataBinding.k(view, 5, null, LoginBinding.VIEW_IDS));
    }

    private LoginBinding(final View view, Object[] array) {
        super(null, view, ((Button)array[4]), ((EditText)array[3]), ((EditText)array[2]));
        final TextView loginInstruction = (TextView)array[1];
        this.dirtyFlags = -1;
        ((LinearLayout)array[0]).setTag((Object)null);
        this.p(view);
        this.i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            // No view takes a value from data, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            // The single bit 0x1 stays set, and g returns true, until d runs.
            this.dirtyFlags = 1L;
        }
        this.n();
    }

    @Override
    public final boolean m(final int n, final int n2, final Object o) {
        // No watched fields, so every change report returns false.
        return false;
    }

}
