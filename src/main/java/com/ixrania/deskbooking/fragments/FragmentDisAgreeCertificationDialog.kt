/*
 * Builds a dialog entirely from its arguments bundle: a layout id, then an optional message,
 * title, subtitle and two button labels. Each value goes into the view with the matching id, if
 * the layout has one. Clicks and dismissal go to listener objects that receive this fragment, its
 * tag and the same bundle. The trailing number tells them apart: 0 for positive, 1 for negative
 * and 3 for dismiss.
 */
package com.ixrania.deskbooking.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.ixrania.deskbooking.R
import com.microsoft.intune.mam.client.app.q_2
import app.databinding.ViewUtils
import app.arguments.FragmentDismissListener
import app.listeners.choice.DisAgreeClickListener

class FragmentDisAgreeCertificationDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
            ?: throw IllegalStateException("Create instance using one of the newInstance methods")
        var createContext = activity ?: context ?: throw IllegalStateException("Fragment not attached")
        val i = theme
        // A theme of 0 means none was set, so only a positive id wraps the context used for
        // inflation.
        if (i > 0) {
            createContext = ContextThemeWrapper(createContext, i)
        }
        val i2 = arguments.getInt("arg_layout_id", 0)
        // 0 is the getInt default, so both a missing key and an explicit 0 are rejected before
        // inflating.
        if (i2 == 0) {
            throw IllegalArgumentException("Specified layout is invalid")
        }
        // The layout is inflated with no parent and without attaching, because the root is passed
        // to setView below; a null binding becomes an IllegalArgumentException naming the layout
        // id.
        val inflate = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(createContext), i2, null, false)
            ?: throw IllegalArgumentException(
                ViewUtils.concatInt(
                        "Failed to inflate layout with id ",
                        i2
                    )
            )
        val root = inflate.root

        // The message is assigned even when the key is absent, which sets the text to null.
        root.findViewById<TextView>(R.id.message)?.text = arguments.getCharSequence("arg_message")
        val tag = tag ?: ""
        root.findViewById<TextView>(R.id.title)?.let {
            val title = arguments.getCharSequence("arg_title")
            // Null keeps the layout's own text and visibility, an empty value hides the view, and
            // anything else replaces the text; the subtitle follows the same rule.
            if (title != null) {
                if (title.isNotEmpty()) {
                    it.text = title
                } else {
                    it.visibility = View.GONE
                }
            }
        }
        root.findViewById<TextView>(R.id.subtitle)?.let {
            val sub = arguments.getCharSequence("arg_sub_title")
            if (sub != null) {
                if (sub.isNotEmpty()) {
                    it.text = sub
                } else {
                    it.visibility = View.GONE
                }
            }
        }
        root.findViewById<TextView>(R.id.positive)?.let {
            val positive = arguments.getCharSequence("arg_positive")
            it.text = positive
            // Unlike the title, a missing or blank label such as "  " hides the button, and only a
            // shown button gets a click listener.
            if (positive == null || positive.isBlank()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.setOnClickListener(
                    DisAgreeClickListener(
                        this,
                        tag,
                        arguments,
                        0
                    )
                )
            }
        }
        root.findViewById<TextView>(R.id.negative)?.let {
            val negative = arguments.getCharSequence("arg_negative")
            it.text = negative
            if (negative == null || negative.isBlank()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.setOnClickListener(
                    DisAgreeClickListener(
                        this,
                        tag,
                        arguments,
                        1
                    )
                )
            }
        }
        val create =
            q_2(createContext).setView(root).setCancelable(isCancelable).setOnDismissListener(
                FragmentDismissListener(
                    this,
                    tag,
                    arguments,
                    3
                )
            ).create()
        // Outside touches cancel the dialog only when the fragment is cancelable, matching the
        // flag passed to setCancelable above.
        create.setCanceledOnTouchOutside(isCancelable)
        return create
    }

    companion object {
        const val DISAGREE_CERTIFICATION_DEFAULT = 0
    }
}
