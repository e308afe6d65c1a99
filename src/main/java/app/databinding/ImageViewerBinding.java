package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import app.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.l_2;

import com.ixrania.deskbooking.application.main.NorteVexViewModel;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Base holding the views of a layout with a SubsamplingScaleImageView and an included
 * ViewNorteVexDetailsBinding, plus the details view model.
 */
public abstract class ImageViewerBinding extends l_2 {

  public static final int DEFAULT_VALUE = 0;
  public final FrameLayout frameLayout;
  public final CoordinatorLayout coordinatorLayout;
  public final ImageView imageView;
  public final TextView textView;
  public final ProgressBar progressBar;
  public final SubsamplingScaleImageView imageViewer;
  public final ViewNorteVexDetailsBinding includedLayout;
  public NorteVexViewModel viewModel;

  public ImageViewerBinding(Object component, View root, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, ImageView imageView, TextView textView, ProgressBar progressBar, SubsamplingScaleImageView imageViewer, ViewNorteVexDetailsBinding includedLayout) {
    // Declares two local fields; NorteVexDetailsBinding's m() handles ids 0 and 1.
    super(root, 2, component);
    this.frameLayout = frameLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.progressBar = progressBar;
    this.imageViewer = imageViewer;
    this.includedLayout = includedLayout;
  }

  /**
   * NorteVexDetailsBinding stores the model, observes it as field 1 and sets dirty bit 2.
   */
  public abstract void setDetails(NorteVexViewModel viewModel);

  /** The details model, under the name the floor plan screen sets it by. */
  public NorteVexViewModel getRepType() {
    return viewModel;
  }

  public void setRepType(NorteVexViewModel viewModel) {
    setDetails(viewModel);
  }

  /** The floor plan's container, shown only while the team day can show a floor plan. */
  public FrameLayout getFloorPlanContainer() {
    return frameLayout;
  }

    public static ImageViewerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ImageViewerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_day_detail_layout, root, attachToRoot, null);
    }
}
