/*
 * Holds the message text and layout views of the progress layout for the binding that inflates it.
 * inflate() builds that layout with no parent and casts the result, so the layout must produce a
 * ViewProgressBinding subclass.
 */
package com.ixrania.condeco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ixrania.condeco.R;

/**
 * Base for the full-screen progress view: a spinner and the message under it.
 */
public abstract class ViewProgressBinding extends ViewDataBinding {
    public final TextView progressMessage;
    public final ConstraintLayout progressLayout;

    protected ViewProgressBinding(Object component, View root, TextView progressMessage, ConstraintLayout progressLayout) {
        super(root, 0, component);
        this.progressMessage = progressMessage;
        this.progressLayout = progressLayout;
    }

    /**
     * The view is not attached anywhere, so the caller adds the binding's root to a container
     * itself.
     */
    public static ViewProgressBinding inflate(LayoutInflater inflater) {
        return (ViewProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_progress, null, false, null);
    }
}
