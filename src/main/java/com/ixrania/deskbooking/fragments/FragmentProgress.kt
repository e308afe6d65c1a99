/*
 * Shows a message over a container as a fragment whose root is clickable and focusable, so touches
 * stop at it instead of reaching views beneath. showProgress adds a new instance under a tag, or
 * updates an existing one with that tag through showMessage. The message and announced text live
 * in the arguments bundle, so onCreateView rebuilds the view from the latest values. binding is
 * set there and cleared when the view or the fragment goes away.
 */
package com.ixrania.deskbooking.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixrania.deskbooking.R
import app.databinding.TextLayoutBinding

class FragmentProgress : Fragment() {
    @JvmField
    var binding: TextLayoutBinding? = null

    fun showMessage(message: CharSequence, announcedText: String) {
        val arguments = arguments ?: throw IllegalStateException("Create instance using newInstance method")
        // Arguments are written before the binding check, so a message sent while no view exists
        // is still read by onCreateView later.
        arguments.putCharSequence("arg_message", message)
        arguments.putCharSequence("arg_announced_text", announcedText)
        // A blank message updates the stored arguments but leaves the visible text as it is.
        if (message.isNotBlank()) {
            binding?.let {
                it.messageText.apply {
                    text = message
                    // Screen readers get the announced text when one is given, and the message
                    // itself otherwise.
                    contentDescription = if (announcedText.isNotEmpty()) announcedText else message
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = TextLayoutBinding.inflate(inflater)
        inflate.root.apply {
            isClickable = true
            isFocusable = true
        }
        val requireArguments = arguments ?: throw IllegalStateException("Create instance using newInstance method")
        val message = requireArguments.getString("arg_message", "")
        val announcedText = requireArguments.getString("arg_announced_text", "")
        val isTransparent = requireArguments.getBoolean("arg_is_transparent")
        // arg_is_transparent defaults to false and showProgress never sets it, so instances
        // created there get the grey background.
        inflate.root.setBackgroundResource(if (isTransparent) {
            R.color.white_transparent_96
        } else {
            R.color.grey_transparent_96
        })
        inflate.messageText.apply {
            // A blank message shows no text; focus is requested on the text view either way.
            text = message.takeIf { it.isNotBlank() }
            importantForAccessibility = if (message.isNullOrEmpty()) 4 else 0
            contentDescription = if (announcedText.isNotEmpty()) announcedText else message
            isFocusableInTouchMode = true
            isFocusable = true
            requestFocus()
        }
        this.binding = inflate
        return inflate.root
    }

    override fun onDestroy() {
        this.binding = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        this.binding?.unbind()
        this.binding = null
        super.onDestroyView()
    }

    companion object {
        const val INITIAL_FLAG = 0

        /**
         * Shows a progress screen with [message] in [containerId] under [tag]; one already there
         * only gets the new message.
         */
        @JvmStatic
        fun showProgress(message: String, manager: FragmentManager, containerId: Int, tag: String, announcedText: String = "") {
            val progress = manager.findFragmentByTag(tag) as? FragmentProgress
            if (progress != null) {
                progress.showMessage(message, announcedText)
                return
            }
            val fragment = FragmentProgress()
            fragment.arguments = Bundle().apply {
                putCharSequence("arg_message", message)
                putString("arg_announced_text", announcedText)
            }
            // commitAllowingStateLoss does not throw after the host's state is saved, but the
            // added fragment may then be missing after restoration.
            manager.beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(containerId, fragment, tag)
                .commitAllowingStateLoss()
        }
    }
}
