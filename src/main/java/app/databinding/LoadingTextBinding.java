/*
 * Exposes the loading indicator and the message text of the avl_locader_view layout, and inflates
 * that layout detached from any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;

public abstract class LoadingTextBinding extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView loadingText;
    
    static {
        sNoIdsFlag = 0;
    }
    
    public LoadingTextBinding(final Object o, final View view, final AVLoadingIndicatorView loadingIndicator, final TextView loadingText) {
        super(view, 0, o);
        this.loadingIndicator = loadingIndicator;
        this.loadingText = loadingText;
    }

    /**
     * Passes a null parent and false for attach, so the caller must add the returned root view
     * itself; the cast holds only if the layout maps to a LoadingTextBinding subclass.
     */
    public static LoadingTextBinding inflate(LayoutInflater inflater) {
        return (LoadingTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.avl_locader_view, null, false, null);
    }
}
