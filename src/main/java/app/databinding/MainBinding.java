package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class MainBinding extends DetailBinding2

{
    /**
     * Thirty-one ids map to slots 1 through 31. With root slot 0, this gives the 32 slots the
     * constructor asks for.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(2131362310, 1);
        VIEW_IDS.put(2131362992, 2);
        VIEW_IDS.put(2131362962, 3);
        VIEW_IDS.put(2131362885, 4);
        VIEW_IDS.put(2131362977, 5);
        VIEW_IDS.put(2131362143, 6);
        VIEW_IDS.put(2131363028, 7);
        VIEW_IDS.put(2131362374, 8);
        VIEW_IDS.put(2131361915, 9);
        VIEW_IDS.put(2131362042, 10);
        VIEW_IDS.put(2131361883, 11);
        VIEW_IDS.put(2131362741, 12);
        VIEW_IDS.put(2131362018, 13);
        VIEW_IDS.put(2131362003, 14);
        VIEW_IDS.put(2131362726, 15);
        VIEW_IDS.put(2131361914, 16);
        VIEW_IDS.put(2131362043, 17);
        VIEW_IDS.put(2131362657, 18);
        VIEW_IDS.put(2131362729, 19);
        VIEW_IDS.put(2131362731, 20);
        VIEW_IDS.put(2131362727, 21);
        VIEW_IDS.put(2131362728, 22);
        VIEW_IDS.put(2131362654, 23);
        VIEW_IDS.put(2131362483, 24);
        VIEW_IDS.put(2131362385, 25);
        VIEW_IDS.put(2131362242, 26);
        VIEW_IDS.put(2131362696, 27);
        VIEW_IDS.put(2131361910, 28);
        VIEW_IDS.put(2131362082, 29);
        VIEW_IDS.put(2131362649, 30);
        VIEW_IDS.put(2131362719, 31);
    }

    public long dirtyFlags;

    public MainBinding(final View view) {
        final Object[] views = ViewDataBinding.k(view, 32, null, MainBinding.VIEW_IDS);
        final TextView contentTitle = (TextView)views[11];
        final AVLoadingIndicatorView contentLoader = (AVLoadingIndicatorView)views[28];
        final Barrier menuActionBarBarrier = (Barrier)views[16];
        final Barrier thermalKeywordWarrier = (Barrier)views[9];
        final ImageView menuActionBarTab = (ImageView)views[14];
        final ImageView contentActionAd = (ImageView)views[13];
        final Button contentActionButton = (Button)views[10];
        final TextView remarkDeadline = (TextView)views[17];
        final FrameLayout menuFrame = (FrameLayout)views[29];
        final TextView aqDegree = (TextView)views[6];
        final CoordinatorLayout mainMenu = (CoordinatorLayout)views[26];
        final ImageView aqIndex = (ImageView)views[1];
        final TextView aqCategory = (TextView)views[8];
        final ImageView aqCategoryAd = (ImageView)views[25];
        final TextView aqWeek = (TextView)views[24];
        final FrameLayout contentLoaderFrame = (FrameLayout)views[30];
        final ProgressBar contentLoaderBar = (ProgressBar)views[23];
        final ProgressBar thermalLoaderBar = (ProgressBar)views[18];
        final SubsamplingScaleImageView thermalImage = (SubsamplingScaleImageView)views[27];
        final ExtendedFloatingActionButton thermalSidebarTab = (ExtendedFloatingActionButton)views[31];
        final Button thermalKeyword = (Button)views[15];
        final TextView thermalGuide = (TextView)views[21];
        final TextView thermalGuideAd = (TextView)views[22];
        final Group contentInfoGroup = (Group)views[19];
        final View thermalPageAd = (View)views[20];
        final View thermalInfoAd = (View)views[12];
        final TextView thermalInfoUnit = (TextView)views[4];
        final TextView thermalInfoRate = (TextView)views[3];
        final View indicatorLayer = (View)views[5];
        final View infoLayer = (View)views[2];
        // Arguments bind by position, not by local name. contentTitle (slot 11) becomes title,
        // thermalKeyword (slot 15) becomes secondaryButton, thermalInfoRate (slot 3) becomes
        // detailHint, and slot 7 becomes counter. Reordering this list silently swaps views
        // between fields.
        super(null, view, contentTitle, contentLoader, menuActionBarTab, contentActionAd, contentActionButton, remarkDeadline, menuFrame, aqDegree, aqCategory, aqCategoryAd, aqWeek, contentLoaderFrame, contentLoaderBar, thermalLoaderBar, thermalImage, thermalSidebarTab, thermalKeyword, thermalGuide, thermalGuideAd, contentInfoGroup, thermalInfoUnit, thermalInfoRate, (TextView)views[7]);
        // Every bit stays set until i() narrows them to bit 1.
        this.dirtyFlags = -1L;
        ((ConstraintLayout)views[0]).setTag((Object)null);
        this.p(view);
        this.i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return (this.dirtyFlags != 0L);
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.n();
    }

    @Override
    public final boolean m(final int n, final int n2, final Object o) {
        return false;
    }
}
