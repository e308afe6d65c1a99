/*
 * Abstract holder for two TextViews, with a static helper that inflates the delete booking dialog
 * layout typed as this class. ListRowBinding is one concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.R;

public abstract class TwoTextBinding2 extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final TextView firstText;

public final TextView secondText;

/**
 * Unlike the other holders, this constructor takes localFields last. It passes rootIndex (0) as
 * the count argument.
 */
public TwoTextBinding2(View root, TextView firstText, TextView secondText, Object localFields) {
    super(root, rootIndex, localFields);        this.firstText = firstText;
    this.secondText = secondText;
}

public static TwoTextBinding2 inflate(LayoutInflater inflater) {
    return (TwoTextBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_booking_dialog, null, false, null);
}
}
