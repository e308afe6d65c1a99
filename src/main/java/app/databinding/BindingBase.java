/*
 * Abstract subclass of l_2 that adds only a constructor forwarding its arguments unchanged.
 */
package app.databinding;

import android.view.View;

public abstract class BindingBase extends androidx.databinding.l_2 {
public BindingBase(View root, int localFieldCount, Object localFields) {
    super(root, localFieldCount, localFields);
}
}
