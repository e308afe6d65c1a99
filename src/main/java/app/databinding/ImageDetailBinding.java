/*
 * Concrete FooterActionBinding built from a 20-slot array that l_2.k fills using sViewIdMap. Ten
 * slots go to the superclass fields. The remaining views, such as a SubsamplingScaleImageView, a
 * ProgressBar, a loading indicator and a CoordinatorLayout, are cast to their widget types in the
 * constructor, and that cast fails with ClassCastException if the layout changes a type. No
 * variables are declared, so pendingFlags is a single on/off marker: i() sets it to 1, d() clears
 * it, and g() reads it.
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
import androidx.databinding.l_2;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ImageDetailBinding extends FooterActionBinding {

    public static final SparseIntArray sViewIdMap;
    /**
     * -1 keeps g() true until the constructor's i() sets it to 1.
     */
    public long pendingFlags = -1L;

    public ImageDetailBinding(View root) {
        this(root, l_2.k(root, 20, null, sViewIdMap));
    }

    // Views are mapped once and handed to the real constructor
    private ImageDetailBinding(View root, Object[] bindings) {
        // Slots map to superclass fields by their position in the signature. For example, slot 2
        // becomes titleText, slot 7 becomes fabAction and slot 3 becomes labelFour, while slot 0
        // is the ConstraintLayout whose tag is cleared below.
        super(null, root, (Button) bindings[5], (ImageView) bindings[1], (TextView) bindings[2], (ExtendedFloatingActionButton) bindings[7], (TextView) bindings[18], (TextView) bindings[19], (Group) bindings[16], (Button) bindings[6], (TextView) bindings[15], (TextView) bindings[3]);

        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView) bindings[10];
        FrameLayout frameLayout = (FrameLayout) bindings[11];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[8];
        Barrier barrier = (Barrier) bindings[4];
        ImageView imageView2 = (ImageView) bindings[13];
        TextView textView5 = (TextView) bindings[14];
        ProgressBar progressBar = (ProgressBar) bindings[12];
        SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) bindings[9];
        View view = (View) bindings[17];

        ((ConstraintLayout) bindings[0]).setTag(null);

        p(root);
        i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    /**
     * Returns true for any non-zero value, which covers both the initial -1 and the 1 set by i().
     */
    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.pendingFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean m(int i, int i2, Object obj) {
        return false;
    }

    static {
        // Slots 1 to 19 come from this map. With slot 0 for the ConstraintLayout, that makes the
        // 20 slots requested in the public constructor.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131362310, 1);
        sViewIdMap.put(2131362476, 2);
        sViewIdMap.put(2131362962, 3);
        sViewIdMap.put(2131362262, 4);
        sViewIdMap.put(2131361924, 5);
        sViewIdMap.put(2131362730, 6);
        sViewIdMap.put(2131362719, 7);
        sViewIdMap.put(2131362242, 8);
        sViewIdMap.put(2131362696, 9);
        sViewIdMap.put(2131361910, 10);
        sViewIdMap.put(2131362082, 11);
        sViewIdMap.put(2131362654, 12);
        sViewIdMap.put(2131362385, 13);
        sViewIdMap.put(2131362483, 14);
        sViewIdMap.put(2131362885, 15);
        sViewIdMap.put(2131362729, 16);
        sViewIdMap.put(2131362731, 17);
        sViewIdMap.put(2131362727, 18);
        sViewIdMap.put(2131362728, 19);
    }
}
