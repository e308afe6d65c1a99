/*
 * Abstract binding with a single TextView for R.layout.cell_section_search_result.
 * SingleTextBinding extends it, and inflate() builds it under an optional parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.l_2;

import app.R;

public abstract class TitleBinding extends l_2 {

    public final TextView titleText;

    public TitleBinding(Object obj, View view, TextView textView) {
        super(view, 1, obj);
        this.titleText = textView;
    }

    public static final int noId = 0;

    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (TitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_section_search_result, root, attachToRoot, null);
    }
}
