package ui

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.ixrania.deskbooking.fragments.WebViewFragment

/** Opens the system file chooser when a page's file input asks for files. */
internal class FileChooserClient(val fragment: WebViewFragment) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>?>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // A chooser still open gets no files, so the page can ask again.
        fragment.filePathCallback?.onReceiveValue(null)
        fragment.filePathCallback = filePathCallback
        val intent = fileChooserParams?.createIntent() ?: return false
        fragment.fileChooserLauncher.launch(intent)
        return true
    }
}
