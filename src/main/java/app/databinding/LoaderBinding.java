package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.cells.ItemModel;
import app.cells.LoadingFailedViewModel;

import com.ixrania.deskbooking.aviloader.dotsloader.LazyBouncyLoader;

public abstract class LoaderBinding extends androidx.databinding.l_2 {
    public static final int defaultMark = 0;

    /**
     * The constructor does not set itemModel or stateModel, so both start null.
     */
    public ItemModel itemModel;
    public final LazyBouncyLoader loader;
    public final TextView message;

    public LoadingFailedViewModel stateModel;
    public final TextView status;

    public LoaderBinding(Object bindingComponent, View root, TextView message2, LazyBouncyLoader loader2, TextView status2) {
        // Passes 1 as the second argument, where the view-only bindings pass 0.
        super(root, 1, bindingComponent);
        this.message = message2;
        this.loader = loader2;
        this.status = status2;
    }
}
