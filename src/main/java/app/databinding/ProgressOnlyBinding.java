/*
 * Base for a binding that exposes only a ProgressBar; the constructor stores it and hands the root
 * view to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressOnlyBinding extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final ProgressBar progressBar;
    
    static {
        sNoIdsFlag = 0;
    }
    
    public ProgressOnlyBinding(final Object o, final View view, final ProgressBar progressBar) {
        super(view, 0, o);
        this.progressBar = progressBar;
    }
}
