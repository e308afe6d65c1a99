/*
 * Abstract binding that pairs a WebView with a loading indicator, both final and set once;
 * WebViewBinding supplies them from its bindings array.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.l_2;

import com.ixrania.deskbooking.aviloader.AVLoadingIndicatorView;

public abstract class WebLoadingBinding extends l_2 {

    public final AVLoadingIndicatorView loadingIndicator;
    public final WebView webView;

    public WebLoadingBinding(Object obj, View view, AVLoadingIndicatorView loadingIndicator, WebView webView) {
        super(view, 0, obj);
        this.loadingIndicator = loadingIndicator;
        this.webView = webView;
    }

    public static final int noId = 0;
}
