package com.ixrania.condeco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixrania.condeco.R;

/**
 * Base for the magic-link sign-in view: the e-mail field, the send button, and the scan-QR
 * alternative under its "or" label.
 */
public abstract class ViewMagicLinkBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final TextInputLayout emailInputLayout;
    public final TextInputEditText emailEditText;
    public final Button sendButton;
    public final TextView orLabel;
    public final Button scanQrButton;

    protected ViewMagicLinkBinding(Object component, View root, ImageButton backButton, TextInputLayout emailInputLayout,
            TextInputEditText emailEditText, Button sendButton, TextView orLabel, Button scanQrButton) {
        super(root, 0, component);
        this.backButton = backButton;
        this.emailInputLayout = emailInputLayout;
        this.emailEditText = emailEditText;
        this.sendButton = sendButton;
        this.orLabel = orLabel;
        this.scanQrButton = scanQrButton;
    }

    public static ViewMagicLinkBinding inflate(LayoutInflater inflater) {
        return (ViewMagicLinkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_magic_link, null, false, null);
    }
}
