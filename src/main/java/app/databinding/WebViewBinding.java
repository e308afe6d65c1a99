/*
 * Concrete WebLoadingBinding built from a 3-slot array: slot 0 is a ConstraintLayout whose tag is
 * cleared, slot 1 is the WebView and slot 2 is the loading indicator, with slots 1 and 2 found
 * through sViewIdMap. No variables are watched, so m() always returns false and pendingFlags only
 * marks a requested rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.l_2;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;

public final class WebViewBinding extends WebLoadingBinding {

    public static final SparseIntArray sViewIdMap;

    /**
     * -1 keeps g() true until the constructor's i() sets it to 1, and d() later resets it to 0.
     */
    public long pendingFlags = -1L;

    public WebViewBinding(View root) {
        this(root, l_2.k(root, 3, null, sViewIdMap));
    }

    // Views are mapped once and handed to the real constructor
    private WebViewBinding(View root, Object[] bindings) {
        // The indicator is passed before the WebView, which is the reverse of their slot numbers.
        super(null, root, (AVLoadingIndicatorView) bindings[2], (WebView) bindings[1]);

        ConstraintLayout child = (ConstraintLayout) bindings[0];
        child.setTag(null);
        p(root);
        i();
    }

    @Override
    public final void d() {
        synchronized (this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        n();
    }

    @Override
    public final boolean m(int i, int i2, Object obj) {
        return false;
    }

    static {
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131363007, 1);
        sViewIdMap.put(2131361911, 2);
    }
}
