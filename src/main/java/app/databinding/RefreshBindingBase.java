/*
 * Holds the confirm button and SwipeRefreshLayout of the fragment_no_bookings layout as final
 * fields. It inflates that layout with no parent and no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.R;
import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshBindingBase extends ViewDataBinding {

    public static final int sLocalFieldId = 0;
    public final Button confirmButton;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshBindingBase(Object bindingComponent, View root
        , Button confirmButton, SwipeRefreshLayout refreshLayout
        ) {
        super(root, 0, bindingComponent);
        this.confirmButton = confirmButton;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Because the parent is null and attachToRoot is false, the returned binding's root stays
     * detached until the caller adds it.
     */
    public static RefreshBindingBase inflate(LayoutInflater inflater) {
        return (RefreshBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_no_bookings, null, false, null);
    }
}
