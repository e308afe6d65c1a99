/*
 * Binds one option row to a ChoiceViewModel. The label shows the choice's label, and the checkbox
 * and radio button mirror the selected state. Their visibility follows the choice's field type,
 * and the divider is hidden while the option is not selected. Changes from the view model, watched
 * as field 0, set one bit each; i sets 0x80 for a full pass. d takes and clears the flags,
 * computes the values whose masks overlap them, and writes only the views those masks cover.
 * Clicks on the label and both controls all go to one ClickHandler aimed at itemModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.util.BindingAdapters;
import app.cells.ChoiceViewModel;
import app.cells.OptionHandler;
import app.handlers.ClickHandler;

public final class OptionItemBinding extends OptionRowBinding

{
    /**
     * Created on the first pass that has an itemModel, then reused; later passes only change its
     * target.
     */
    public ClickHandler clickListener;
    /**
     * Bit 0x1 marks the view model replaced, bits 0x4 to 0x40 each mark one property, and 0x80
     * marks the full pass from i. The click wiring in d also tests bit 0x2.
     */
    public long dirtyFlags;

    public OptionItemBinding(final View view) {
        // Five slots with no id table. The constructor reads slots 1 to 4 as the divider, label,
        // radio button and checkbox.
        this(view, ViewDataBinding.k(view, 5, null, (SparseIntArray)null));
    }

    private OptionItemBinding(final View view, Object[] array) {
        super(null, view, ((TextView)array[2]), ((CheckBox)array[4]), ((RadioButton)array[3]), ((View)array[1]));
        final TextView optionLabel = (TextView)array[2];
        final CheckBox optionCheckBox = (CheckBox)array[4];
        final RadioButton optionRadio = (RadioButton)array[3];
        final View optionDivider = (View)array[1];
        this.dirtyFlags = -1;
        optionLabel.setTag((Object)null);
        optionCheckBox.setTag((Object)null);
        ((ConstraintLayout)array[0]).setTag((Object)null);
        optionRadio.setTag((Object)null);
        optionDivider.setTag((Object)null);
        this.p(view);
        this.i();
    }

    @Override
    public final void d() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ChoiceViewModel viewModel = this.viewModel;
        // Each mask is 0x80 plus 0x1 plus one or more property bits, so a new view model or the
        // initial pass recomputes everything. For example, flags 0x8 (property 154) recompute only
        // the label.
        final long titleFlags = 0x89L & flags;
        String choiceTitle = null;
        if (titleFlags != 0L && viewModel != null) {
            choiceTitle = viewModel.getChoice().getLabel();
        }

        final long selectedFlags = 0x91L & flags;
        boolean selected = false;
        if (selectedFlags != 0L && viewModel != null) {
            selected = viewModel.getSelected();
        }

        // The divider stays laid out but hidden while the option is not selected.
        int dividerVisibility = 0;
        // The divider mask 0x95 reacts to both property 160 (0x4) and property 127 (0x10), the
        // same bit the selected state uses. With no view model the divider stays visible (0).
        if ((0x95L & flags) != 0L && viewModel != null && !viewModel.getSelected()) {
            dividerVisibility = 4;
        }

        // 8 hides the radio unless fieldType is exactly 5. A null view model leaves the radio
        // visible.
        int radioVisibility = 0;
        if ((0xA1L & flags) != 0L && viewModel != null && viewModel.getChoice().getFieldType() != 5) {
            radioVisibility = 8;
        }

        // The checkbox shows only for fieldType 4. With a view model present, at most one of
        // the two controls is visible.
        int checkBoxVisibility = 0;
        if ((0xC1L & flags) != 0L && viewModel != null && viewModel.getChoice().getFieldType() != 4) {
            checkBoxVisibility = 8;
        }

        OptionHandler itemModel = this.itemModel;
        ClickHandler clickHandler = null;
        // Bit 0x2 or 0x80 rewires clicks. Without an itemModel the handler stays null, so the
        // setters below clear the three listeners.
        if ((0x82L & flags) != 0L && itemModel != null) {
            final ClickHandler existing = this.clickListener;
            if ((clickHandler = existing) == null) {
                clickHandler = (this.clickListener = new ClickHandler(12));
            }
            // The reused handler is retargeted in place, so listeners already set on the three
            // views follow the new itemModel.
            clickHandler.target = itemModel;
        }

        if ((0x82L & flags) != 0L) {
            this.optionLabel.setOnClickListener(clickHandler);
            this.optionCheckBox.setOnClickListener(clickHandler);
            this.optionRadio.setOnClickListener(clickHandler);
        }

        if ((0x89L & flags) != 0L) {
            BindingAdapters.setText(this.optionLabel, choiceTitle);
        }

        if ((0x91L & flags) != 0L) {
            // Both controls take the same selected value, and each comparison skips the call when
            // the view already matches.
            if (this.optionCheckBox.isChecked() != selected) {
                this.optionCheckBox.setChecked(selected);
            }
            if (this.optionRadio.isChecked() != selected) {
                this.optionRadio.setChecked(selected);
            }
        }

        if ((0xC1L & flags) != 0L) {
            this.optionCheckBox.setVisibility(checkBoxVisibility);
        }

        if ((0xA1L & flags) != 0L) {
            this.optionRadio.setVisibility(radioVisibility);
        }

        if ((0x95L & flags) != 0L) {
            this.optionDivider.setVisibility(dividerVisibility);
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
            // Pending bits are replaced by 0x80, which every mask in d contains, so the next pass
            // writes every view.
            this.dirtyFlags = 128L;
        }
        this.n();
    }

    @Override
    public final boolean m(final int n, final int n2, final Object o) {
        // Only field 0, the view model, is watched, and the cast expects the reported object to be
        // a ChoiceViewModel.
        if (n != 0) {
            return false;
        }
        return this.onViewModelChange((ChoiceViewModel)o, n2);
    }

    /**
     * Property ids map to bits: 0 to 0x1, 160 to 0x4, 154 to 0x8, 127 to 0x10, 119 to 0x20 and 82
     * to 0x40. In d, 154 drives the label, 127 the checked state and divider, 160 the divider, 119
     * the radio and 82 the checkbox. Any other id returns false with the flags unchanged.
     */
    public boolean onViewModelChange(final ChoiceViewModel viewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
        }
        else if (n == 160) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
        }
        else if (n == 154) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
        }
        else if (n == 127) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
        }
        else if (n == 119) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
        }
        else {
            if (n != 82) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
        }
        return true;
    }
}
