// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime; the served 9.0.0 has another constructor and none of the shrunk members the bindings call).
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * A layout's views in slots, with dirty flags and rebinding. The bindings name each method by its
 * real or its shrunk name (executeBindings/d, hasPendingBindings/g/hasPendingUpdates,
 * invalidateAll/i/markDirty, onFieldChange/m): the names of a set call each other in a ring, and a
 * binding overrides one of them.
 */
public abstract class ViewDataBinding extends BaseObservable {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    /** Tag key of a root view's binding: id/dataBinding, which the app's mapper writes as a number. */
    static final int BINDING_TAG_KEY = 0x7f0a013f;
    private static final String BINDING_TAG_PREFIX = "binding_";

    public final View rootView;
    /** The binding that includes this one, or null; the bindings set it under either name. */
    public ViewDataBinding mContainingBinding;
    public ViewDataBinding j;
    protected final Object mBindingComponent;
    private final WeakPropertyListener[] localFieldObservers;
    private final Handler uiHandler;
    private boolean pendingRebind;
    private boolean isExecutingPendingBindings;
    /** Runs the pending bindings once a root that was detached when they were due is attached. */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            executePendingBindings();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            if (!rootView.isAttachedToWindow()) {
                rootView.removeOnAttachStateChangeListener(attachListener);
                rootView.addOnAttachStateChangeListener(attachListener);
                return;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(View root, int localFieldCount, Object bindingComponent) {
        this.rootView = root;
        this.mBindingComponent = bindingComponent;
        this.localFieldObservers = new WeakPropertyListener[localFieldCount];
        // The library's constructor needs the calling thread to have a looper and fails without
        // one; this stub falls back to the main looper instead.
        Looper looper = Looper.myLooper();
        this.uiHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * In the library, executeBindings, hasPendingBindings, invalidateAll and onFieldChange are
     * abstract; in this stub each has a body calling the next name, so a binding that overrides
     * none of a ring's names recurses until the stack runs out.
     */
    public void executeBindings() {
        d();
    }

    public void d() {
        executeBindings();
    }

    public boolean hasPendingBindings() {
        return g();
    }

    public boolean g() {
        return hasPendingUpdates();
    }

    public boolean hasPendingUpdates() {
        return hasPendingBindings();
    }

    public void invalidateAll() {
        i();
    }

    public void i() {
        markDirty();
    }

    public void markDirty() {
        invalidateAll();
    }

    /** Called when the observable watched in slot localFieldId changes; true when a rebind is due. */
    public boolean m(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, object, fieldId);
    }

    /**
     * The library leaves this abstract; here a binding that does not override it ignores every
     * change, so no rebind is requested.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs the pending bindings now, through the including binding if there is one; an including
     * binding that is running its own bindings runs this one's directly.
     */
    public void executePendingBindings() {
        ViewDataBinding containing = containingBinding();
        // The library always hands the call to the including binding; this stub runs its own
        // bindings directly while the including binding is already executing, rather than calling
        // back into it.
        if (containing == null || containing.isExecutingPendingBindings) {
            e();
        } else {
            containing.executePendingBindings();
        }
    }

    private ViewDataBinding containingBinding() {
        return mContainingBinding != null ? mContainingBinding : j;
    }

    /** Runs this binding's pending bindings now (an including binding calls it on its includes). */
    public void e() {
        if (isExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        isExecutingPendingBindings = true;
        try {
            // The library also tells registered rebind callbacks before and after this call and
            // lets them halt the rebind; this stub has no such callbacks and always runs
            // executeBindings here.
            executeBindings();
        } finally {
            isExecutingPendingBindings = false;
        }
    }

    /** Schedules executePendingBindings on the UI thread, once. */
    public void requestRebind() {
        ViewDataBinding containing = containingBinding();
        if (containing != null) {
            containing.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // The library skips the request while a set lifecycle owner is below STARTED and posts a
        // frame callback through the Choreographer on current platforms; this stub has no
        // lifecycle owner and always posts to its Handler.
        uiHandler.post(rebindRunnable);
    }

    public void n() {
        requestRebind();
    }

    public void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    public void bindRoot(View view) {
        setRootTag(view);
    }

    public void setRootTag(View[] views) {
        for (View view : views) {
            setRootTag(view);
        }
    }

    public void p(View view) {
        setRootTag(view);
    }

    public void q(View[] views) {
        setRootTag(views);
    }

    /** Watches observable in slot localFieldId (none when null); true when the watched object changed. */
    public boolean updateRegistration(int localFieldId, Observable observable) {
        WeakPropertyListener listener = localFieldObservers[localFieldId];
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        if (listener != null && listener.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        listener = new WeakPropertyListener(this, localFieldId, observable);
        localFieldObservers[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    public boolean s(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable);
    }

    private boolean unregisterFrom(int localFieldId) {
        WeakPropertyListener listener = localFieldObservers[localFieldId];
        if (listener == null) {
            return false;
        }
        listener.target.removeOnPropertyChangedCallback(listener);
        localFieldObservers[localFieldId] = null;
        return true;
    }

    /** Stops watching every observable. */
    public void unbind() {
        for (int id = 0; id < localFieldObservers.length; id++) {
            unregisterFrom(id);
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (m(localFieldId, fieldId, object)) {
            requestRebind();
        }
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(BINDING_TAG_KEY);
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public static int o(Integer boxed) {
        return safeUnbox(boxed);
    }

    public static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    public static ViewDataBinding h(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return inflateInternal(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /**
     * The views of a layout in numbered slots: the root tagged "layout/name_0" and each view tagged
     * "binding_N" go to their number, a view whose id is in viewsWithIds to the slot it maps to, and
     * an included layout's root to the slot of its binding (bound through the mappers).
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public static Object[] k(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    /** mapBindings for a layout with several roots. */
    public static Object[] l(View[] roots, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            // The library's overload for several roots also takes the IncludedLayouts; this one
            // passes null, so included layouts under these roots are walked as plain views and get
            // no binding of their own.
            mapBindings(null, root, bindings, null, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(Object component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int indexInIncludes = -1;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound && view.getId() > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                if (childTag.endsWith("_0") && childTag.startsWith("layout") && childTag.indexOf('/') > 0) {
                    int includeIndex = findIncludeIndex(childTag, minInclude, includes, indexInIncludes);
                    if (includeIndex >= 0) {
                        isInclude = true;
                        minInclude = includeIndex + 1;
                        int index = includes.indexes[indexInIncludes][includeIndex];
                        int layoutId = includes.layoutIds[indexInIncludes][includeIndex];
                        int last = findLastMatching(group, i);
                        if (last == i) {
                            bindings[index] = DataBindingUtil.bind(component, child, layoutId);
                        } else {
                            View[] included = new View[last - i + 1];
                            for (int k = 0; k < included.length; k++) {
                                included[k] = group.getChildAt(i + k);
                            }
                            bindings[index] = DataBindingUtil.MAPPER.c(included, layoutId);
                            i = last;
                        }
                    }
                }
            }
            if (!isInclude) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findIncludeIndex(String tag, int minInclude, IncludedLayouts includes, int includedLayoutIndex) {
        String layoutName = tag.substring(tag.indexOf('/') + 1, tag.length() - 2);
        String[] layouts = includes.layouts[includedLayoutIndex];
        for (int i = minInclude; layouts != null && i < layouts.length; i++) {
            if (TextUtils.equals(layoutName, layouts[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The last child of a merged include that starts at firstIncludedIndex ("layout/name_0", "_1", ...). */
    private static int findLastMatching(ViewGroup group, int firstIncludedIndex) {
        String firstTag = (String) group.getChildAt(firstIncludedIndex).getTag();
        String tagBase = firstTag.substring(0, firstTag.length() - 1);
        int max = firstIncludedIndex;
        for (int i = firstIncludedIndex + 1; i < group.getChildCount(); i++) {
            Object objTag = group.getChildAt(i).getTag();
            String tag = objTag instanceof String ? (String) objTag : null;
            if (tag != null && tag.startsWith(tagBase)) {
                if (tag.length() == firstTag.length() && tag.charAt(tag.length() - 1) == '0') {
                    return max;
                }
                if (isNumeric(tag, tagBase.length())) {
                    max = i;
                }
            }
        }
        return max;
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Which slots of a binding hold included layouts: per slot, the layout names, slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }

        /** The shrunk setIncludes, with its arguments in another order. */
        public void M(int index, int[] indexes, int[] layoutIds, String[] layouts) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }

    /** Passes an observable's changes to the binding that watches it, without keeping the binding alive. */
    private static final class WeakPropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        final Observable target;

        WeakPropertyListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                target.removeOnPropertyChangedCallback(this);
            } else if (owner.localFieldObservers[localFieldId] == this) {
                owner.handleFieldChange(localFieldId, sender, propertyId);
            }
        }
    }
}
