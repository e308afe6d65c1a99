/*
 * Hosts a WebView that loads the URL from the arguments, with a loading indicator, file chooser
 * support and back navigation through the page history. The file chooser launcher is registered
 * when the fragment is constructed. filePathCallback is the slot for the WebView's pending file
 * request and is cleared in onDestroy. The back callback steps back through the WebView history
 * and passes the press on once there is nothing left to go back to.
 */
package com.ixrania.deskbooking.fragments

import app.databinding.WebLoadingBinding

import callbacks.ResultCallback

import app.startup.StartupWebViewClient

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.activity.addCallback

import contracts.ChooserContract

import indicators.LoadingIndicatorDrawable

import ui.FileChooserClient

internal class WebViewFragment : Fragment() {
    private var binding: WebLoadingBinding? = null
    var filePathCallback: ValueCallback<Array<Uri>?>? = null
    /**
     * Registered in a property initializer, because activity result launchers must be registered
     * before the fragment is started.
     */
    val fileChooserLauncher = registerForActivityResult(
        ChooserContract(),
        ResultCallback(this, 11)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<WebLoadingBinding>(
           inflater, 2131558760, null, false
        )
        // Null arguments are an error, while a missing URL key yields an empty string.
        val url = arguments?.getString(ARG_URL, "") ?: error("Create instance using newInstance method")

        binding.webView.apply {
            val webViewSettings = settings
            webViewSettings.domStorageEnabled = true
            webViewSettings.javaScriptEnabled = true
            webViewSettings.allowFileAccess = true
            webViewSettings.allowContentAccess = true
            // The indicator is shown before loading starts, and StartupWebViewClient receives the
            // binding along with the URL.
            val indicator = LoadingIndicatorDrawable()
            val loadingView = binding.loadingIndicator
            loadingView.setIndicator(indicator)
            loadingView.show()
            webChromeClient = FileChooserClient(this@WebViewFragment)
            webViewClient = StartupWebViewClient(url, binding, 1)
            loadUrl(url)
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        binding = null
        filePathCallback = null
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. While the page has history it goes
        // back. Otherwise, including after the binding is gone, it disables itself and
        // re-dispatches the press so the next handler runs, and it stays disabled from then on.
        requireActivity().onBackPressedDispatcher.addCallback(this) { binding?.webView?.takeIf { it.canGoBack() }?.goBack() ?: run { isEnabled = false; requireActivity().onBackPressedDispatcher.onBackPressed() } }
    }

    override fun onDestroyView() {
        // Unbinds first, then drops the reference. onDestroy clears it again along with
        // filePathCallback.
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }


    companion object {
        private const val ARG_URL = "arg_url"
    }
}
