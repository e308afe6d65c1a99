/*
 * Abstract holder for a row with title, icon, subtitle and caption views and a
 * CellNorteVexAttendeeStatus model field for subclasses to bind. The constructor only stores the
 * four views and passes 1 as the count argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.cells.CellNorteVexAttendeeStatus;

public abstract class ImageTextBinding2 extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final TextView captionView;

public final ImageView iconView;

public final TextView subtitleView;

public final TextView titleView;

public CellNorteVexAttendeeStatus viewModel;

public ImageTextBinding2(Object localFields, View root, TextView titleView, ImageView iconView, TextView subtitleView, TextView captionView) {
    super(root, 1, localFields);        this.titleView = titleView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
}
}
