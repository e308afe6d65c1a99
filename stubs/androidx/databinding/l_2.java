// Stand-in for the shrunk name of androidx.databinding.ViewDataBinding: the same class, with the shrunk statics the bindings call on it.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class l_2 extends ViewDataBinding {
    /** SDK_INT. */
    public static final int k = SDK_INT;

    protected l_2(View root, int localFieldCount, Object bindingComponent) {
        super(root, localFieldCount, bindingComponent);
    }

    public static Object[] k(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.k(root, numBindings, includes, viewsWithIds);
    }

    public static Object[] l(View[] roots, int numBindings, SparseIntArray viewsWithIds) {
        return ViewDataBinding.l(roots, numBindings, viewsWithIds);
    }

    public static ViewDataBinding h(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return ViewDataBinding.h(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    public static int o(Integer boxed) {
        return ViewDataBinding.o(boxed);
    }
}
