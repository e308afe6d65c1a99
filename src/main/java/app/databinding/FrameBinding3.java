/*
 * Abstract holder of one FrameLayout container. It passes rootIndex, which is 0, as the count
 * argument to l_2.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FrameBinding3 extends androidx.databinding.l_2 {
public static final int rootIndex = 0;

public final FrameLayout container;

public FrameBinding3(Object localFields, View root, FrameLayout container) {
    super(root, rootIndex, localFields);        this.container = container;
}
}
