/*
 * Concrete settings binding with no bound variables. Its only constructor forwards every view to
 * the parent, and dirtyFlags is a single pending-work marker that i() sets to 1, d() clears and
 * g() reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

public final class SettingsBindingImpl extends SettingsBinding2 {

    /**
     * Maps ten ids to slots 1 to 10. This class's constructor does not read it, because it
     * receives the views already resolved.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362379, 1);
        viewIdMap.put(2131362903, 2);
        viewIdMap.put(2131362800, 3);
        viewIdMap.put(2131362954, 4);
        viewIdMap.put(2131362194, 5);
        viewIdMap.put(2131362159, 6);
        viewIdMap.put(2131362805, 7);
        viewIdMap.put(2131362767, 8);
        viewIdMap.put(2131362930, 9);
        viewIdMap.put(2131361986, 10);
    }

    /**
     * Starts at 0, unlike the -1 used by the other bindings here, so g() stays false until i()
     * runs.
     */
    public long dirtyFlags;

    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        n();
    }

    @Override
    public final boolean m(int arg0, int arg1, Object arg2) {
        return false;
    }


    public SettingsBindingImpl(Object component, View root, Button retryButton, ConstraintLayout rootLayout, View divider, TextInputLayout inputLayout, TextView titleText, Switch toggleSwitch, TextView subtitle, TextView value, TextView caption) {
        super(component, root, retryButton, rootLayout, divider, inputLayout, titleText, toggleSwitch, subtitle, value, caption);
    }
}
