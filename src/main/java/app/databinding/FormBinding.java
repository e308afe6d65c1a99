/*
 * Abstract base for a login form binding that holds the submit button and the email and password
 * fields, which LoginBinding supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class FormBinding extends ViewDataBinding
{
    public static final int NONE;
    public final Button loginButton;
    public final EditText loginEmail;
    public final EditText loginPassword;

    static {
        NONE = 0;
    }

    public FormBinding(final Object object, final View view, final Button loginButton, final EditText loginEmail, final EditText loginPassword) {
        // The 0 here is consistent with LoginBinding.m, which watches no field.
        super(view, 0, object);
        this.loginButton = loginButton;
        this.loginEmail = loginEmail;
        this.loginPassword = loginPassword;
    }
}
