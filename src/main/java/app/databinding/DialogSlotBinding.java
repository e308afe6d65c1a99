/*
 * Holds typed references to the views of a booking-edit dialog: a close icon, a confirm button,
 * the content layout, two option rows and six image-card rows that are bindings of their own, a
 * loading bar and four text views. The constructor only stores what it is handed, and inflate
 * builds the layout and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import app.ui.listeners.BookingHolder;
import app.ui.listeners.DateRangeCalendar;

public abstract class DialogSlotBinding extends ViewDataBinding {
  public final ImageView closeIcon;

  public final Button confirmButton;

  public final ConstraintLayout contentLayout;

  /**
   * Each option row is a separate OptionRowBinding2 with its own item and click listener, so the
   * dialog reaches those row views through the nested binding.
   */
  public final OptionRowBinding2 firstOptionRow;

  public final OptionRowBinding2 secondOptionRow;

  /**
   * The six edit rows are distinct ImageCardBinding2 instances, one per included card.
   */
  public final ImageCardBinding2 firstEditRow;

  public final ImageCardBinding2 secondEditRow;

  public final ImageCardBinding2 thirdEditRow;

  public final ImageCardBinding2 fourthEditRow;

  public final ImageCardBinding2 fifthEditRow;

  public final ImageCardBinding2 sixthEditRow;

  public final ContentLoadingProgressBar loadingBar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView hintText;

  public final TextView footerText;

  /**
   * Both model fields are assigned directly, and nothing here registers them or marks the binding
   * dirty, so changing one schedules no rebind by itself.
   */
  public DateRangeCalendar viewModel;

  public BookingHolder dataModel;

  public DialogSlotBinding(Object _bindingComponent, View _root,
      ImageView closeIcon, Button confirmButton, ConstraintLayout contentLayout,
      OptionRowBinding2 firstOptionRow, OptionRowBinding2 secondOptionRow,
      ImageCardBinding2 firstEditRow, ImageCardBinding2 secondEditRow,
      ImageCardBinding2 thirdEditRow, ImageCardBinding2 fourthEditRow,
      ImageCardBinding2 fifthEditRow, ImageCardBinding2 sixthEditRow,
      ContentLoadingProgressBar loadingBar, TextView titleText, TextView subtitleText,
      TextView hintText, TextView footerText) {
    super(_root, 18, _bindingComponent);
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.firstOptionRow = firstOptionRow;
    this.secondOptionRow = secondOptionRow;
    this.firstEditRow = firstEditRow;
    this.secondEditRow = secondEditRow;
    this.thirdEditRow = thirdEditRow;
    this.fourthEditRow = fourthEditRow;
    this.fifthEditRow = fifthEditRow;
    this.sixthEditRow = sixthEditRow;
    this.loadingBar = loadingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  public static final int NO_INDEX = 0;

    /**
     * Inflates with no parent, no attaching and no binding component, so the returned root is
     * detached and the caller must add it to a view hierarchy.
     */
    public static DialogSlotBinding inflate(LayoutInflater inflater) {
        return (DialogSlotBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_edit_booking, null, false, null);
    }
}
