/*
 * Declares the views of the floor-plan screen layout, including two nested card bindings, and
 * inflates that layout. The constructor only stores the views it is given. A subclass must find
 * them and pass bind and invalidate calls on to the two card bindings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class MainScreenBinding extends ViewDataBinding {
    public static final int sNoIdsFlag;
    public final NestedScrollView bottomScrollView;
    public final FrameLayout contentFrame;
    public final ExtendedFloatingActionButton fab;
    /**
     * These two fields are bindings of included layouts rather than views, and the containing
     * binding drives their state.
     */
    public final BaseCardBinding includedSearchCard;
    public final ScrollCardBinding includedReserveCard;
    public final ImageView logoImage;
    public final AVLoadingIndicatorView progressIndicator;
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final ProgressBar loadingBar;
    public final SubsamplingScaleImageView mapImage;
    public final NestedScrollView mainScrollView;
    public final TextView titleText;
    
    static {
        sNoIdsFlag = 0;
    }
    
    public MainScreenBinding(final Object o, final View view, final AVLoadingIndicatorView progressIndicator, final BaseCardBinding includedSearchCard, final ScrollCardBinding includedReserveCard, final NestedScrollView scrollView, final FrameLayout contentFrame, final RecyclerView recyclerView, final NestedScrollView bottomScrollView, final ExtendedFloatingActionButton fab, final ImageView logoImage, final TextView titleText, final NestedScrollView mainScrollView, final ProgressBar loadingBar, final SubsamplingScaleImageView mapImage) {
        // Here 2 is passed where the other bindings pass 0; it matches the two local field ids,
        // one per included card, that the subclass watches.
        super(view, 2, o);
        this.progressIndicator = progressIndicator;
        this.includedSearchCard = includedSearchCard;
        this.includedReserveCard = includedReserveCard;
        this.scrollView = scrollView;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.bottomScrollView = bottomScrollView;
        this.fab = fab;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.mainScrollView = mainScrollView;
        this.loadingBar = loadingBar;
        this.mapImage = mapImage;
    }

    /**
     * Forwards root and attachToRoot, so the caller decides whether the inflated view is added to
     * root; the cast requires the layout to map to a MainScreenBinding.
     */
    public static MainScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MainScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_floor_plan, root, attachToRoot, null);
    }
}
