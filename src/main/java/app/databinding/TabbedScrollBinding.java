package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabbedScrollBinding extends TabHostBinding {

    public static final SparseIntArray viewIds;
    /**
     * Every bit set at first; the constructor's i() then replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to binding slots.
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362986, 1);
        viewIds.put(2131362972, 2);
        viewIds.put(2131362220, 3);
        viewIds.put(2131362807, 4);
        viewIds.put(2131362701, 5);
        viewIds.put(2131362364, 6);
        viewIds.put(2131362740, 7);
        viewIds.put(2131361896, 8);
        viewIds.put(2131361900, 9);
        viewIds.put(2131362734, 10);
        viewIds.put(2131362733, 11);
        viewIds.put(2131362973, 12);
        viewIds.put(2131362003, 13);
        viewIds.put(2131361924, 14);
    }

    public TabbedScrollBinding(View root) {
        // Fifteen slots: the root at 0 and fourteen mapped ids.
        this(root, androidx.databinding.l_2.k(root, 15, null, viewIds));
    }

    private TabbedScrollBinding(View root, Object[] bindings) {
        // Two Buttons, several TextViews and LinearLayouts share types, so reordering the super
        // arguments still compiles; only position decides which field each view lands in.
        // Slot 12 is passed inline as a plain View, between the TabLayout and the ViewPager.
        super(null, root, ((LinearLayout) bindings[8]), ((TextView) bindings[9]), ((Button) bindings[14]), ((Button) bindings[13]), ((TextView) bindings[3]), ((TextView) bindings[11]), ((LinearLayout) bindings[10]), ((TextView) bindings[7]), ((TabLayout) bindings[4]), (View) bindings[12], ((ViewPager) bindings[1]));
        LinearLayout profileGrid = (LinearLayout) bindings[6];
        ScrollView profileFamily = (ScrollView) bindings[5];
        View userEdit = (View) bindings[2];
        ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
        // Cleared only after the lookup has filled slot 0.
        layout1.setTag(null);
        p(root);
        // Initial dirty mark, issued after p(root).
        i();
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
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the dirty flags; this layout has no expressions to evaluate.
    @Override
    public final void d() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    // No observed fields to react to.
    @Override
    public final boolean m(int localFieldId, int status, Object object) {
        return false;
    }

}
