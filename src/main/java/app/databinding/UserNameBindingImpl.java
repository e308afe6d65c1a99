/*
 * Shows a name taken from an observed CellGroup in a label. m records which model property changed
 * as a dirty bit. executeBindings reads and clears the bits under the lock, then sets the label
 * once for any change.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import app.util.BindingAdapters;
import app.cells.CellGroup;

public final class UserNameBindingImpl extends AbstractTextBinding
{
    public long dirtyFlags;
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CellGroup mModel = super.mModel;
        // 0x7 joins bit 1 (model replaced), bit 2 (property 154) and bit 4 (invalidateAll); for
        // example, flags 2 still reload the name through the whole chain.
        final long changed = dirtyFlags & 0x7L;
        String name;
        if (changed != 0L && mModel != null) {
            // Walks three getGroup levels down from the model before reading the name; with no
            // model, the label is set to null.
            name = mModel.getGroup().getGroup().getGroup().getName();
        }
        else {
            name = null;
        }
        if (changed != 0L) {
            BindingAdapters.setText(super.mLabel, name);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId != 0) {
            return false;
        }
        final CellGroup cellGroup = (CellGroup)object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
        }
        else {
            if (fieldId != 154) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
        }
        return true;
    }
    
    public UserNameBindingImpl(final Object o, final View view, final TextView textView) {
        super(o, view, textView);
    }
}
