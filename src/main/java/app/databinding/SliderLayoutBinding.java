package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

public final class SliderLayoutBinding extends SliderBinding {

    public static final SparseIntArray viewIds;
    /**
     * Starts at 0, and the constructor doesn't call i(), so g() stays false until i() runs.
     */
    public long dirtyFlags;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        // Slots 1 to 4; this constructor receives its views as arguments instead of looking them
        // up.
        viewIds.put(2131362117, 1);
        viewIds.put(2131362832, 2);
        viewIds.put(2131362313, 3);
        viewIds.put(2131362317, 4);
    }

    public SliderLayoutBinding(Object bindingComponent, View root, ConstraintLayout root1, TextView title, ImageView icon, ImageView title1, Slider text) {
        // Positional: title1 lands in secondaryIcon and text in slider.
        super(bindingComponent, root, root1, title, icon, title1, text);
    }

    // Marks every binding dirty and requests a rebind.
    @Override
    public final void i() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        n();
    }

    // Reports whether any binding is still dirty.
    @Override
    public final boolean g() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    public final void d() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    // No observed fields to react to.
    @Override
    public final boolean m(int localFieldId, int status, Object object) {
        return false;
    }

}
