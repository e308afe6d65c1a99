package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the button bars whose views are only checked by type, so no field is kept.
 */
public abstract class SearchRowBindingBase extends ViewDataBinding {
    public SearchRowBindingBase(View root, int localFieldCount, Object component) {
        super(root, localFieldCount, component);
    }
}
