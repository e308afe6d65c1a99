/*
 * Holds the search input's five views. Its inflate builds a TextInputBinding directly from an
 * inflated view_team_search_input layout, without the data binding library's inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextInputBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final View separator;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    public final FrameLayout container;
    public final android.view.View spacer;

    public TextInputBindingBase(Object _bindingComponent, View _root, View separator,
            TextInputEditText inputEditText, TextInputLayout inputLayout,
            FrameLayout container, android.view.View spacer) {
        super(_root, NO_FLAGS, _bindingComponent);
        this.separator = separator;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.container = container;
        this.spacer = spacer;
    }

    /** The team screen's search field with the container under it (view_team_search_input). */
    public static TextInputBindingBase inflate(android.view.LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the binding's root to
        // its container itself.
        return new TextInputBinding(inflater.inflate(app.R.layout.view_team_search_input, null, false));
    }
}
