/*
 * Binds an AttributeChoiceViewModel and a ClickAction into a checkbox row. The choice's display
 * name goes to labelText and its selected state to checkBox, and the same state decides whether
 * dividerView shows. onChangeViewModel turns property changes into bits of dirtyFlags and i()
 * requests a full pass. d() reads and clears those bits under the lock and updates only the views
 * they cover.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cells.AttributeChoiceViewModel;
import app.cells.ClickAction;
import app.handlers.ClickHandler;
import app.util.BindingAdapters;

public final class ToggleItemBinding extends CheckItemBindingBase {
    /**
     * Created on the first pass that has a ClickAction and reused afterwards; later passes only
     * replace its target.
     */
    public ClickHandler clickListener;
    /**
     * Bits: 0x1 is the whole view model, 0x2 the click action, 0x4 property 160, 0x8 property 154,
     * 0x10 property 127, and 0x20 is everything via i(). The flag starts at -1 until the
     * constructor's i() sets it to 32.
     */
    public long dirtyFlags = -1;

    public ToggleItemBinding(View paramView) {
        this(paramView, k(paramView, 4, null, null));
    }

    private ToggleItemBinding(View paramView, Object[] bindings) {
        super(null, paramView, ((TextView) bindings[2]), ((CheckBox) bindings[3]), ((View) bindings[1]));

        this.labelText.setTag(null);
        this.checkBox.setTag(null);

        ((ConstraintLayout) bindings[0]).setTag(null);

        this.dividerView.setTag(null);

        p(paramView);

        i();
    }

    @Override
    public final void d() {
        long l = 0;

        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AttributeChoiceViewModel viewModel = this.mViewModel;
        ClickAction clickAction = this.mClickHandler;
        ClickHandler localHandler = null;

        int j = 0;
        boolean bool = false;
        boolean limitDistance = false;
        String localString1 = null;

        // 0x3D leaves out only 0x2, so a change to the click action alone skips the view model
        // reads. A null view model leaves the label null, the box unchecked and j at 0.
        if ((l & 0x3D) != 0L) {
            if (((l & 0x31) != 0L) && (viewModel != null)) {
                bool = viewModel.getSelected();
            }
            if ((l & 0x29) != 0L) {
                if ((viewModel != null)) {
                    localString1 = viewModel.getChoice().getDisplayName();
                }
            }

            // j is a View visibility: 4 is View.INVISIBLE when the choice is not selected,
            // otherwise 0 (View.VISIBLE). Example: property 160 sets 0x4, which passes 0x35 but
            // not 0x31 or 0x29, so only the divider is re-evaluated.
            if ((l & 0x35) != 0L) {
                if ((viewModel != null)) {
                    limitDistance = viewModel.getSelected();
                    if (limitDistance == false) {
                        j = 4;
                    }
                }

            }

        }


        // With a null ClickAction, localHandler stays null, and the block below then sets a null
        // listener on both views.
        if (((l & 0x22) != 0L) && (clickAction != null)) {
            if (this.clickListener == null) {
                this.clickListener = new ClickHandler(4);
            }
            localHandler = this.clickListener;
            localHandler.target = clickAction;
        }

        if ((0x22 & l) != 0L) {
            this.labelText.setOnClickListener(localHandler);
            this.checkBox.setOnClickListener(localHandler);
        }

        if ((l & 0x29) != 0L) {
            BindingAdapters.setText(this.labelText, localString1);
        }

        if ((l & 0x31) != 0L) {
            CompoundButton localCompoundButton = this.checkBox;

            // setChecked is called only when the state really differs, so a box already in the
            // right state is left alone.
            if (localCompoundButton.isChecked() != bool) {
                localCompoundButton.setChecked(bool);
            }
        }

        if ((l & 0x35) != 0L) {
            this.dividerView.setVisibility(j);
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        n();
    }

    @Override
    public final boolean m(int paramInt1, int paramInt2, Object paramObject) {
        if (paramInt1 != 0) {
            return false;
        }

        return onChangeViewModel((AttributeChoiceViewModel) paramObject, paramInt2);
    }

    private boolean onChangeViewModel(AttributeChoiceViewModel paramAttributeChoiceViewModel, int paramInt) {
        if (paramInt == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
        } else if (paramInt == 160) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
        } else if (paramInt == 154) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
        } else if (paramInt == 127) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
        } else {
            return false;
        }
        return true;
    }
}
