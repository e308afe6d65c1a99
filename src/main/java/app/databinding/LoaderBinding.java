/*
 * Abstract holder for the cell_loading_failed layout: a message text, a LazyBouncyLoader and a
 * second text view, inflated into an optional parent. It also has two model fields that callers
 * assign after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.R;
import app.cells.ItemModel;
import app.cells.LoadingFailedViewModel;

import com.ixrania.deskbooking.aviloader.dotsloader.LazyBouncyLoader;

public abstract class LoaderBinding extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;

    /**
     * The constructor does not set itemModel or viewModel, so both start null.
     */
    public ItemModel itemModel;
    public final LazyBouncyLoader loadIndicator;
    public final TextView message;

    public LoadingFailedViewModel viewModel;
    public final TextView retryText;

    public LoaderBinding(Object bindingComponent, View root, TextView message2, LazyBouncyLoader loader2, TextView status2) {
        // Passes 1 here, where the view-only holders in this package pass 0.
        super(root, 1, bindingComponent);
        this.message = message2;
        this.loadIndicator = loader2;
        // The parameter named status2 is stored as retryText, and loader2 is stored as
        // loadIndicator.
        this.retryText = status2;
    }

    public static LoaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Parent and attach flag pass straight through; with attachToRoot true, inflation adds the
        // view to root.
        return (LoaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_loading_failed, root, attachToRoot, null);
    }
}
