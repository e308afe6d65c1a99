// Stand-in for material-dialogs 0.9's MaterialDialog (served only on the old support library): a dialog showing the builder's custom view or its items as a multiple-choice list.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import N0.e_2;
import N0.f_2;
import N0.g_2;

import java.util.ArrayList;
import java.util.List;

public class MaterialDialog extends Dialog {
    /** The builder this dialog was made from. */
    public final e_2 f0;
    /** The text input, when the dialog has one. */
    public EditText w0;
    private ListView list;

    public MaterialDialog(e_2 builder) {
        super(builder.a);
        this.f0 = builder;
        setCancelable(builder.A);
        setCanceledOnTouchOutside(builder.B);
        if (builder.customView != null) {
            setContentView(builder.customView);
        } else if (builder.l != null) {
            list = new ListView(builder.a);
            list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            list.setAdapter(new ArrayAdapter<>(builder.a, android.R.layout.simple_list_item_multiple_choice, builder.l));
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (builder.multiChoiceCallback != null) {
                    Integer[] selected = getSelectedIndices();
                    CharSequence[] texts = new CharSequence[selected.length];
                    for (int i = 0; i < selected.length; i++) {
                        texts[i] = builder.l.get(selected[i]);
                    }
                    builder.multiChoiceCallback.a(this, selected, texts);
                }
            });
            setContentView(list);
            if (builder.selectedIndices != null) {
                setSelectedIndices(builder.selectedIndices);
            }
        }
    }

    /** The list items, or null when the dialog has none. */
    public final List<CharSequence> getItems() {
        return f0.l;
    }

    /** The checked item positions in order, or null when the dialog has no list. */
    public Integer[] getSelectedIndices() {
        if (list == null) {
            return null;
        }
        SparseBooleanArray checked = list.getCheckedItemPositions();
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (checked.get(i)) {
                selected.add(i);
            }
        }
        return selected.toArray(new Integer[0]);
    }

    public void setSelectedIndices(Integer[] indices) {
        if (list == null) {
            f0.selectedIndices = indices;
            return;
        }
        list.clearChoices();
        for (Integer index : indices) {
            list.setItemChecked(index, true);
        }
    }

    /** Told of each change of the checked items; a(...) is its shrunk name. */
    public interface ListCallbackMultiChoice extends f_2 {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);

        @Override
        default boolean a(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
            return onSelection(dialog, which, text);
        }
    }

    /** Told of a press of a dialog button; a(...) is its shrunk name. */
    public interface SingleButtonCallback extends g_2 {
        void onClick(MaterialDialog dialog, DialogAction which);

        @Override
        default void a(MaterialDialog dialog, DialogAction which) {
            onClick(dialog, which);
        }
    }

    public static class Builder extends e_2 {
        public Builder(Context context) {
            super(context);
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            a(view);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.A = cancelable;
            this.B = cancelable;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
