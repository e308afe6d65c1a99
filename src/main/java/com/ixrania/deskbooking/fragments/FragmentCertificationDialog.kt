/*
 * Builds an alert dialog whose layout id and texts all come from the fragment arguments. Title and
 * subtitle views are hidden when their argument is empty, and the message is copied as given. Each
 * action button is shown only when its label is non-blank, and then gets a
 * CertificationActionListener with the fragment, its tag, the arguments and a code: 0x0 for
 * positive, 0x2 for negative. Two checkboxes get CertificationCheckListener instances with codes
 * 0x0 and 0x1. The dialog's cancel behaviour follows the fragment's own isCancelable.
 */
package com.ixrania.deskbooking.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.microsoft.intune.mam.client.app.q_2
import dialogs.CertificationActionListener
import dialogs.CertificationCheckListener
import app.arguments.FragmentDismissListener

class FragmentCertificationDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Every view below is configured from the arguments, so a fragment created without them
        // cannot build its dialog.
        val args = arguments ?: throw IllegalStateException("Create instance using one of the newInstance methods".toString())
        val context = this.activity ?: this.context ?: throw IllegalStateException("Fragment not attached".toString())

        // A theme of 0 means no style was set, so the plain context is used; any positive id wraps
        // the context so that the inflated layout picks up that theme.
        val themedContext = if (this.theme > 0x0) ContextThemeWrapper(context, this.theme) else context
        // 0 is both Bundle.getInt's fallback for a missing key and never a valid resource id, so
        // it marks an absent layout and aborts.
        val layoutId = args.getInt("arg_layout_id", 0x0)
        if (layoutId == 0x0) {
            throw IllegalArgumentException("Specified layout is invalid".toString())
        }

        // DataBindingUtil returns null when the layout is not a data-binding layout, which becomes
        // an error here; the binding is also passed on to the checkbox listeners.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(themedContext), layoutId, null, false)
            ?: throw IllegalArgumentException("Failed to inflate layout with id $layoutId")


        val rootView = binding.root

        /* Setting up certification title */
        rootView.findViewById<TextView>(2131362100)?.let {
            // A missing arg_title leaves the view's layout text untouched, while an empty one sets
            // it to GONE so it takes no space.
            args.getCharSequence("arg_title")?.also { title ->
                if (title.isNotEmpty()) it.text = title else it.visibility = View.GONE
            }
        }
        /* End certification title section */

        /* Setting up certification sub title */
        rootView.findViewById<TextView>(2131362099)?.let {
            args.getCharSequence("arg_sub_title")?.also { title ->
                if (title.isNotEmpty()) it.text = title else it.visibility = View.GONE
            }
        }
        /* End certification sub title section */

        rootView.findViewById<CheckBox>(2131362153)?.let { it.setOnClickListener(CertificationCheckListener(binding, it, this, 0x0)) }
        rootView.findViewById<CheckBox>(2131362286)?.let { it.setOnClickListener(CertificationCheckListener(binding, it, this, 0x1)) }

        /* Setting up certification message */
        rootView.findViewById<TextView>(2131362096)?.let {
            // Unlike title and subtitle, the message is assigned even when null, which clears any
            // text from the layout.
            it.text = args.getCharSequence("arg_message")
        }
        /* End certification message */

        val tag = this.tag ?: ""

        /* Setting up certification positive button */
        rootView.findViewById<TextView>(2131362098)?.let {
            val positive = args.getCharSequence("arg_positive")
            it.text = positive
            // A null, empty or whitespace-only label hides the button, so it cannot be clicked.
            if (positive != null && !positive.isBlank()) {
                it.visibility = View.VISIBLE
                it.setOnClickListener(CertificationActionListener(this, tag, args, 0x0))
            } else {
                it.visibility = View.GONE
            }
        }
        /* End certification positive button section */

        /* Setting up certification positive button */
        rootView.findViewById<TextView>(2131362098)?.let {
            val positive = args.getCharSequence("arg_positive")
            it.text = positive
            if (positive != null && !positive.isBlank()) {
                it.visibility = View.VISIBLE
                it.setOnClickListener(CertificationActionListener(this, tag, args, 0x0))
            } else {
                it.visibility = View.GONE
            }
        }
        /* End certification positive button section */

        /* Setting up certification negative button */
        rootView.findViewById<TextView>(2131362097)?.let {
            val negative = args.getCharSequence("arg_negative")
            it.text = negative
            if (negative != null && !negative.isBlank()) {
                it.visibility = View.VISIBLE
                // The negative button uses code 0x2, the same code the dismiss listener receives.
                it.setOnClickListener(CertificationActionListener(this, tag, args, 0x2))
            } else {
                it.visibility = View.GONE
            }
        }
        /* End certification negative button section */

        rootView.findViewById<View>(2131362100)

        val builder = q_2(themedContext)
        builder.setView(rootView)

        // Cancelability is applied to the builder here and to outside touches below, so a
        // non-cancelable fragment ignores both back presses and taps outside.
        builder.setCancelable(this.isCancelable)

        // The dismiss listener gets the same tag and arguments as the buttons.
        builder.setOnDismissListener(FragmentDismissListener(this, tag, args, 0x2))

        val dialog: AlertDialog = builder.create()
        dialog.setCanceledOnTouchOutside(this.isCancelable)
        return dialog
    }

    companion object {
        const val DEFAULT_STATE = 0x0
    }
}
