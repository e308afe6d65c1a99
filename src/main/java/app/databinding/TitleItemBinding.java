/*
 * Abstract binding for a section title cell: one TextView and a public SectionCell item, with one
 * local field declared.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.l_2;

import app.R;

import app.booking.model.SectionCell;

public abstract class TitleItemBinding extends l_2 {

  public static final int DEFAULT_VALUE = 0;
  public final TextView titleView;
  public SectionCell item;

  public TitleItemBinding(Object component, View root, TextView titleView) {
    super(root, 1, component);
    this.titleView = titleView;
  }

  public static TitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Builds cell_section with a null component and casts the result to this type.
    return (TitleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_section, root, attachToRoot, null);
  }
}
