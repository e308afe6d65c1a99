/*
 * Holds the floor plan screen's views, its included bottom sheet binding and the current
 * BookingItemViewModel. It inflates fragment_layout_desk_plan through the data binding library.
 * The constructor passes 2 to ViewDataBinding, matching the two local field ids, 0 and 1, that
 * FloorPlanBinding handles in onFieldChange. setViewModel is abstract so the subclass can register
 * the model and flag it dirty; getViewModel only returns the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.desk.whoisin.BookingItemViewModel;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public abstract class FloorPlanBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView loadingIndicator;
    /**
     * A binding, not a view; FloorPlanBinding casts it to BookingItemBinding2 when it pushes the
     * model.
     */
    public final app.databinding.DataBindingBase bottomSheet;
    public final FrameLayout container;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final ImageView imageView;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final SubsamplingScaleImageView floorPlanView;
    /**
     * Null until setViewModel runs, which registers the model before storing it here.
     */
    public BookingItemViewModel mViewModel;

    public FloorPlanBindingBase(Object _bindingComponent, View _root,
            AVLoadingIndicatorView loadingIndicator, app.databinding.DataBindingBase bottomSheet,
            FrameLayout container, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
            ImageView imageView, TextView titleText, ProgressBar progressBar,
            SubsamplingScaleImageView floorPlanView) {
        super(_root, 2, _bindingComponent);
        this.loadingIndicator = loadingIndicator;
        this.bottomSheet = bottomSheet;
        this.container = container;
        this.coordinator = coordinator;
        this.imageView = imageView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.floorPlanView = floorPlanView;
    }

    public abstract void setViewModel(BookingItemViewModel viewModel);

    public BookingItemViewModel getViewModel() {
        return mViewModel;
    }

    public static FloorPlanBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates with no binding component; attachToRoot decides whether root receives the
        // inflated view.
        return (FloorPlanBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_layout_desk_plan, root, attachToRoot, null);
    }
}
