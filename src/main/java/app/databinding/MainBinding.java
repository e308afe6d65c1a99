/*
 * Binds the main detail screen. Thirty-two slots are filled using VIEW_IDS and passed by position
 * to DetailBinding2, while barriers, a coordinator layout and several other views are cast only as
 * locals. It holds no model, so its only flag cycle is the initial bit from i being cleared by d,
 * and m accepts no field changes.
 */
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
        // 32 is one past the highest slot in VIEW_IDS (31), which the constructor reads as the
        // extended floating action button.
        this(view, ViewDataBinding.k(view, 32, null, MainBinding.VIEW_IDS));
    }

    private MainBinding(final View view, Object[] views) {
        // Argument order must follow DetailBinding2's parameter list, not slot order. For example,
        // slot 11 goes first as the title, slot 28 second as the loader, and slot 31 sixteenth as
        // detailActionButton.
        super(null, view, ((TextView)views[11]), ((AVLoadingIndicatorView)views[28]), ((ImageView)views[14]), ((ImageView)views[13]), ((Button)views[10]), ((TextView)views[17]), ((FrameLayout)views[29]), ((TextView)views[6]), ((TextView)views[8]), ((ImageView)views[25]), ((TextView)views[24]), ((FrameLayout)views[30]), ((ProgressBar)views[23]), ((ProgressBar)views[18]), ((SubsamplingScaleImageView)views[27]), ((ExtendedFloatingActionButton)views[31]), ((Button)views[15]), ((TextView)views[21]), ((TextView)views[22]), ((Group)views[19]), ((TextView)views[4]), ((TextView)views[3]), (TextView)views[7], (View)views[2], (TextView)views[12], (TextView)views[20]);
        final Barrier menuActionBarBarrier = (Barrier)views[16];
        final Barrier thermalKeywordWarrier = (Barrier)views[9];
        final CoordinatorLayout mainMenu = (CoordinatorLayout)views[26];
        final ImageView aqIndex = (ImageView)views[1];
        // Slots 2, 12 and 20 are both passed to the base class and cast again here. Slot 2 serves
        // as mapLoadingView and infoLayer, slot 12 as loaderText and thermalInfoAd, and slot 20 as
        // greeting and thermalPageAd.
        final View thermalPageAd = (View)views[20];
        final View thermalInfoAd = (View)views[12];
        final View indicatorLayer = (View)views[5];
        final View infoLayer = (View)views[2];
        // -1 marks every bit until i replaces it with 0x1.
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
            // Single bit 0x1; g stays true until d clears it.
            this.dirtyFlags = 1L;
        }
        this.n();
    }

    @Override
    public final boolean m(final int n, final int n2, final Object o) {
        // No watched fields, so every change report returns false.
        return false;
    }
}
