/*
 * Abstract holder for a detail screen. It keeps references to the loading indicator, scroll view,
 * an included DeskInfoBinding card, a container, coordinator, floating action button, image,
 * title, progress bar and a SubsamplingScaleImageView. The constructor stores ten of these from
 * its arguments. planLayout and emptyImage are public non-final fields that a subclass fills in
 * after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public abstract class DetailScreenBinding extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final FrameLayout contentContainer;

/**
 * A nested binding rather than a view, so the subclass forwards its dirty checks and resets to it.
 */
public final DeskInfoBinding includedCard;

public final CoordinatorLayout coordinator;

public final ExtendedFloatingActionButton fabButton;

public final ImageView imageView;

public final AVLoadingIndicatorView loadingView;

public final ProgressBar progressBar;

public final NestedScrollView scrollView;

public final TextView titleView;

public final SubsamplingScaleImageView zoomImageView;

/** The plan: its image with the desk markers over it; hidden while a message shows. */
public View planLayout;

/** The picture shown with a message in place of the plan. */
public ImageView emptyImage;

/**
 * Stores each argument into the field of the same name. planLayout and emptyImage are not set here
 * and stay null until a subclass assigns them.
 */
public DetailScreenBinding(Object localFields, View root, AVLoadingIndicatorView loadingView, NestedScrollView scrollView, DeskInfoBinding includedCard, FrameLayout contentContainer, CoordinatorLayout coordinator, ExtendedFloatingActionButton fabButton, ImageView imageView, TextView titleView, ProgressBar progressBar, SubsamplingScaleImageView zoomImageView) {
    super(root, 1, localFields);        this.loadingView = loadingView;
    this.scrollView = scrollView;
    this.includedCard = includedCard;
    this.contentContainer = contentContainer;
    this.coordinator = coordinator;
    this.fabButton = fabButton;
    this.imageView = imageView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.zoomImageView = zoomImageView;
}
}
