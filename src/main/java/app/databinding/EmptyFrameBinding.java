/*
 * Minimal concrete FrameBinding3 built directly from the views passed in. Its dirtyFlags start at
 * 0 and the constructor does not call i(), so g() reports false until i() is invoked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class EmptyFrameBinding extends FrameBinding3 {
public long dirtyFlags;

public EmptyFrameBinding(Object localFields, View root, FrameLayout container) {
    super(localFields, root, container);
}

@Override
public final void d() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
}

@Override
public final boolean g() {
    synchronized(this) {
        if (this.dirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public final void i() {
    synchronized(this) {
        this.dirtyFlags = 1;
    }

    n();
}

@Override
public final boolean m(int localFieldId, int fieldId, Object object) {
    return false;
}
}
