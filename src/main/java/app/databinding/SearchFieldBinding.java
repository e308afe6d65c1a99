/*
 * Abstract holder for a form with two text inputs, an included ProgressButtonBinding and a
 * ConstraintLayout container; inflate() builds fragment_title_description and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SearchFieldBinding extends l_2 {

  public static final int DEFAULT_VALUE = 0;
  public final TextInputEditText inputEditText;
  public final ProgressButtonBinding includedButton;
  public final TextInputEditText secondInputEditText;
  public final ConstraintLayout container;

  public SearchFieldBinding(Object component, View root, TextInputEditText inputEditText, ProgressButtonBinding includedButton, TextInputEditText secondInputEditText, ConstraintLayout container) {
    // Declares one local field for a subclass to observe.
    super(root, 1, component);
    this.inputEditText = inputEditText;
    this.includedButton = includedButton;
    this.secondInputEditText = secondInputEditText;
    this.container = container;
  }

    public static SearchFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // A null component is passed, and the cast throws ClassCastException if the binding built
        // for this layout is not a SearchFieldBinding.
        return (SearchFieldBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_title_description, root, attachToRoot, null);
    }
}
