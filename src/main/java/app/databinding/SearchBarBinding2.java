/*
 * Abstract holder for a title, an input field, a hint text and a ConstraintLayout container,
 * inflated from a fixed layout into an optional parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class SearchBarBinding2 extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;
    public final ConstraintLayout container;

    public final TextView hint;

    public final EditText input;

    public final TextView title;

    /**
     * Title, input, hint, container is the order in which SearchFormBinding passes them.
     */
    public SearchBarBinding2(Object bindingComponent, View root, TextView title2, EditText input2, TextView hint2, ConstraintLayout container2) {
        super(root, 0, bindingComponent);
        this.title = title2;
        this.input = input2;
        this.hint = hint2;
        this.container = container2;
    }

    public static SearchBarBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Parent and attach flag are passed through, and no binding component is supplied.
        return (SearchBarBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_meeting_title_dialogue, root, attachToRoot, null);
    }
}
