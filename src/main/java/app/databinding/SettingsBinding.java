/*
 * Binds the settings screen: thirteen views and three included option bindings are read from a
 * 23-slot array, and slots 0 and 1 are ConstraintLayouts whose tags are cleared. Its dirty state
 * spans the includes: i() sets its own bit 0x8 and calls i() on each include, and g() is true if
 * it or any include has pending bits. d() clears its own bits and then calls e() on each include.
 * Property changes set one bit per local field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding extends FormPanelBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Indexes 2, 3 and 4 are the array slots that the constructor casts to PanelBindingBase,
        // SwitchRowBinding and PanelBindingBase. The two outer slots share the
        // view_settings_option layout name.
        sIncludes.M(1
            , new int[] {2, 3, 4}
            , new int[] {2131558752, 2131558429, 2131558752}
            , new String[] {"view_settings_option", "auto_check_in_option", "view_settings_option"});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362970, 5);
        sViewsWithIds.put(2131362653, 6);
        sViewsWithIds.put(2131362254, 7);
        sViewsWithIds.put(2131363033, 8);
        sViewsWithIds.put(2131362961, 9);
        sViewsWithIds.put(2131362287, 10);
        sViewsWithIds.put(2131362736, 11);
        sViewsWithIds.put(2131362381, 12);
        sViewsWithIds.put(2131361950, 13);
        sViewsWithIds.put(2131362701, 14);
        sViewsWithIds.put(2131362070, 15);
        sViewsWithIds.put(2131362365, 16);
        sViewsWithIds.put(2131362735, 17);
        sViewsWithIds.put(2131362071, 18);
        sViewsWithIds.put(2131362964, 19);
        sViewsWithIds.put(2131362652, 20);
        sViewsWithIds.put(2131362691, 21);
        sViewsWithIds.put(2131362090, 22);
    }

    public SettingsBinding(View root) {
        this(root, androidx.databinding.l_2.k(root, 23, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(View root, Object[] bindings) {
        super(null, root
            , (SwitchRowBinding) bindings[3]
            , (Button) bindings[22]
            , (PanelBindingBase) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , (TextView) bindings[20]
            , (TextView) bindings[6]
            , (PanelBindingBase) bindings[4]
            , (Button) bindings[21]
            , (TextView) bindings[17]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            );
        // included layouts report their changes to this binding
        if (this.headerInclude != null) {
            this.headerInclude.j = this;
        }
        if (this.firstInclude != null) {
            this.firstInclude.j = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (this.secondInclude != null) {
            this.secondInclude.j = this;
        }
        p(root);
        i();
    }

    @Override
    public final void i() {
        synchronized (this) {
                // This assigns rather than ORs, dropping the initial -1. 0x8 is outside the three
                // bits that m() can set, so it stands only for a full rebind.
                mDirtyFlags = 0x8L;
        }
        // The includes are called in the same order that g() checks them and d() calls e() on
        // them.
        firstInclude.i();
        headerInclude.i();
        secondInclude.i();
        n();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked only when this binding's own flags are clear, and the first
        // include with pending bits ends the search.
        if (firstInclude.g()) {
            return true;
        }
        if (headerInclude.g()) {
            return true;
        }
        if (secondInclude.g()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object variable) {
        boolean changed = false;
        // The nested checks map local field 0 to 0x1, 1 to 0x2 and 2 to 0x4, each only for
        // property id 0. For example, m(1, 0, x) sets 0x2 and returns true, m(1, 7, x) returns
        // false, and m(3, 0, x) returns false at once.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    return false;
                }
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void d() {
        synchronized(this) {
            // No view of this binding is set from a model; the pass only clears the bits and hands
            // on to the includes.
            mDirtyFlags = 0L;
        }
        firstInclude.e();
        headerInclude.e();
        secondInclude.e();
    }
}
