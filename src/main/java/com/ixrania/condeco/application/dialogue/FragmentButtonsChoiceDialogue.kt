/*
 * Shows a layout chosen by resource id as a bottom-anchored, full-width dialog, wiring every
 * Button in it, at any depth, to one shared ClickDispatcher. Dismissal is reported through
 * FragmentDismissListener with the fragment's tag and a caller bundle read from the arguments. The
 * layout id must therefore be in the arguments before the dialog is created.
 */
package com.ixrania.condeco.application.dialogue

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.arguments.ClickDispatcher
import app.arguments.FragmentDismissListener
import sdk.pendo.io.i1.m_2

class FragmentButtonsChoiceDialogue : DialogFragment() {

    /**
     * A single dispatcher, built with this fragment and 0, is shared by all buttons.
     */
    private val clickListener = ClickDispatcher(this, 0)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: error(
            "Create instance using one of the newInstance methods"
        )
        val hostContext = (activity ?: context).let {
            checkNotNull(it) { "Fragment not attached" }
            if (theme > 0) {
                ContextThemeWrapper(it, theme)
            } else it
        }

        // 0, which getInt also returns for a missing key, is rejected before inflation.
        val layoutId = args.getInt(ARG_LAYOUT_ID)
            .takeIf { it != 0 }
            ?: throw IllegalArgumentException("Specified layout is invalid")
        val view = LayoutInflater
            .from(hostContext)
            .inflate(layoutId, null, false)
            ?: throw IllegalArgumentException("Failed to inflate layout with id $layoutId")

        // On older versions, a stored value that is not a Bundle gives null. An exception while
        // reading also gives null, and the dismiss listener then receives null args.
        val callerBundle = try {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> m_2.b(args) as Parcelable?
                else -> args.getParcelable<Parcelable>(BUNDLE_CALLER_ARGS) as? Bundle
            }
        } catch (e: Exception) {
            null
        } as Bundle?

        val dialogTag: String = tag.orEmpty()
        (view as? ViewGroup)?.run {
            // A root view that is not a ViewGroup gets no click listeners.
            setClickListeners(clickListener)
        }

        return Dialog(hostContext, theme).apply {
            setContentView(view)
            setOnDismissListener(
                FragmentDismissListener(
                    fragment = this@FragmentButtonsChoiceDialogue,
                    dialogueTag = dialogTag,
                    args = callerBundle,
                    dialogueType = 0
                )
            )
            // The back key and touches outside dismiss the dialog only when the fragment is
            // cancelable.
            setCancelable(isCancelable)
            setCanceledOnTouchOutside(isCancelable)

            window?.run {
                // attributes is reassigned so that the window applies the changed gravity and
                // width.
                attributes = attributes?.apply {
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                }
            }

            create()
        }
    }

    /**
     * Sets click listener for each [Button] nested
     * in the [ViewGroup] provided.
     */
    private fun ViewGroup.setClickListeners(listener: View.OnClickListener) {
        // Recurses into nested groups so buttons at any depth get the listener. Other views are
        // skipped.
        for (index in 0 until childCount) {
            val child = getChildAt(index)
            when (child) {
                is Button -> child.setOnClickListener(listener)
                is ViewGroup -> child.setClickListeners(listener)
                else -> { /* NO-OP */ }
            }
        }
    }

    private companion object {
        const val BUNDLE_CALLER_ARGS = "arg_caller_args"

        const val ARG_LAYOUT_ID = "arg_layout_id"
    }
}
