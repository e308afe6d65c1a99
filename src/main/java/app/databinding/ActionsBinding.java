/*
 * Gives several layouts one binding type that holds two view references, whatever concrete views
 * each layout uses. The three constructors differ only in the types and order of the views they
 * accept, and each stores both references. Because the fields are typed Object, a reader must cast
 * each one back to the type that the chosen constructor received.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

// shared by several layouts; each constructor stores that layout's two views
public abstract class ActionsBinding extends androidx.databinding.l_2 {

    public final Object rvJitsiControls;
    public final Object ibJitsiCamera;

    public ActionsBinding(Object bindingComponent, View root
        , ImageCardBinding2 rvJitsiControls
        , ImageCardBinding2 ibJitsiCamera
    ) {
        super(root, 2, bindingComponent);
        this.rvJitsiControls = rvJitsiControls;
        this.ibJitsiCamera = ibJitsiCamera;
    }

    /**
     * Takes the ibJitsiCamera argument first, the reverse of the order in the other two
     * constructors.
     */
    public ActionsBinding(Object bindingComponent, View root
        , Button ibJitsiCamera
        , View rvJitsiControls
    ) {
        super(root, 0, bindingComponent);
        this.ibJitsiCamera = ibJitsiCamera;
        this.rvJitsiControls = rvJitsiControls;
    }

    public ActionsBinding(Object bindingComponent, View root
        , RecyclerView rvJitsiControls
        , ImageButton ibJitsiCamera
    ) {
        super(root, 0, bindingComponent);
        this.rvJitsiControls = rvJitsiControls;
        this.ibJitsiCamera = ibJitsiCamera;
    }
}
