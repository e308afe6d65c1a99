/*
 * Abstract binding for a screen made of a retry button, an OptionRowBinding2 navigation bar and
 * seven ImageCardBinding2 rows. Each row is a nested binding rather than a plain view. It also
 * holds the BookingSummaryViewModel and BookingUiState variables that a subclass binds.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.l_2;

import app.search.BookingSummaryViewModel;
import app.search.BookingUiState;

public abstract class ListScreenBinding extends l_2 {
    public static final int DEFAULT_STATE = 0;
    public final Button retryButton;

    public final OptionRowBinding2 navBar;

    public final ImageCardBinding2 firstItem;

    public final ImageCardBinding2 secondItem;

    public final ImageCardBinding2 thirdItem;

    public final ImageCardBinding2 fourthItem;

    public final ImageCardBinding2 fifthItem;

    public final ImageCardBinding2 sixthItem;

    public final ImageCardBinding2 seventhItem;

    public BookingSummaryViewModel listViewModel;

    public BookingUiState settingsViewModel;

    public ListScreenBinding(Object obj, View view, Button button, OptionRowBinding2 optionRowBinding2, ImageCardBinding2 imageCardBinding2, ImageCardBinding2 imageCardBinding22, ImageCardBinding2 imageCardBinding23, ImageCardBinding2 imageCardBinding24, ImageCardBinding2 imageCardBinding25, ImageCardBinding2 imageCardBinding26, ImageCardBinding2 imageCardBinding27) {
        super(view, 17, obj);
        this.retryButton = button;
        this.navBar = optionRowBinding2;
        // Each ImageCardBinding2 argument lands in the field at the same position. All seven share
        // one type, so swapping two arguments compiles but swaps which row a field points to.
        this.firstItem = imageCardBinding2;
        this.secondItem = imageCardBinding22;
        this.thirdItem = imageCardBinding23;
        this.fourthItem = imageCardBinding24;
        this.fifthItem = imageCardBinding25;
        this.sixthItem = imageCardBinding26;
        this.seventhItem = imageCardBinding27;
    }
}
