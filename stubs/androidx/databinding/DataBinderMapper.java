// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime), with the shrunk names the app's mappers override.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Makes the binding for a view inflated from a layout; a module's mapper knows its own layouts. */
public abstract class DataBinderMapper {
    /** The binding for a single-root layout, or null when this mapper does not know the layout. */
    public abstract ViewDataBinding b(View view, int layoutId);

    /** The binding for a layout with several roots (a merge), or null. */
    public abstract ViewDataBinding c(View[] views, int layoutId);

    /** The mappers of the modules this one depends on. */
    public List collectDependencies() {
        return Collections.emptyList();
    }
}
