/*
 * Builds a non-cancelable dialogue from values the companion factories store in the fragment's
 * arguments: an optional title, a message, up to two labelled buttons and an icon, each hidden
 * when empty. Because everything lives in the arguments, onCreateDialog can rebuild the same
 * dialogue after the fragment is recreated. Clicks go to DialogueClickListener with the fragment's
 * tag and a numeric button code. Screen-reader text can be overridden per element by the
 * announcement arguments.
 */
package com.ixrania.condeco.application.dialogue

import N0.e_2
import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.b_2
import app.databinding.ButtonRowBindingBase
import app.arguments.DialogueClickListener
import utils.FragmentUtils

class FragmentAppIconDialogue : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments are null only when the fragment was created without one of the factories.
        val args = arguments ?: throw IllegalStateException(
            "Create instance using one of the newInstance methods"
        )
        var hostContext = activity ?: context ?: throw IllegalStateException(
            "Fragment not attached."
        )
        // A theme above 0 means a style was set on the fragment. With 0 the host context is used
        // unchanged.
        if (theme > 0) {
            hostContext = ContextThemeWrapper(hostContext, theme)
        }

        // A dialogue shown without a tag passes an empty string to its click listeners.
        val callerTag = tag.orEmpty()
        val viewBinding = ButtonRowBindingBase
            .inflate(
                LayoutInflater.from(hostContext),
                null,
                false
            ).apply {
                // Makes the dialogue non-cancelable before the builder reads isCancelable below.
                isCancelable = false

                val title = args.getCharSequence(ARG_TITLE)
                val announcementText = args.getString(ARG_ANNOUNCEMENT_TEXT).orEmpty()
                val announcementPositiveBtn = args.getString(ARG_ANNOUNCEMENT_POSITIVE_BTN).orEmpty()
                val announcementNegativeBtn = args.getString(ARG_ANNOUNCEMENT_NEGATIVE_BTN).orEmpty()

                // A title that is null or only spaces counts as missing and hides the view that
                // would show it.
                if (title.isNullOrBlank().not()) {
                    // The title is shown in the view bound as messageText.
                    messageText.text = title
                } else {
                    messageText.visibility = View.GONE
                }

                val message = args.getCharSequence(ARG_MESSAGE)
                if (message.isNullOrBlank().not()) {
                    // Screen readers get the announcement text when it is non-empty, otherwise the
                    // message. For example, message "Saved" with announcement "Booking saved" is
                    // read as "Booking saved".
                    titleText.contentDescription = announcementText
                        .takeIf(String::isNotEmpty) ?: message
                    titleText.text = message
                } else {
                    titleText.visibility = View.GONE
                }

                // The "" default also replaces a stored null, so the !! holds even when the
                // factory was given a null label.
                val positiveText = args.getCharSequence(ARG_POSITIVE, "")!!
                if (positiveText.isNullOrBlank().not()) {
                    // The positive label goes on the view bound as negativeButton, which sends
                    // BUTTON_POSITIVE (0) when clicked.
                    negativeButton.contentDescription = announcementPositiveBtn
                        .takeIf(String::isNotEmpty) ?: positiveText
                    negativeButton.run {
                        text = positiveText
                        setOnClickListener(DialogueClickListener(this@FragmentAppIconDialogue, callerTag, BUTTON_POSITIVE))
                    }
                } else {
                    negativeButton.visibility = View.GONE
                }

                val negativeText = args.getCharSequence(ARG_NEGATIVE, "")!!
                if (negativeText.isNullOrBlank().not()) {
                    // The negative label goes on the view bound as positiveButton, which sends
                    // BUTTON_NEGATIVE (1) when clicked.
                    positiveButton.contentDescription = announcementNegativeBtn
                        .takeIf(String::isNotEmpty) ?: negativeText
                    positiveButton.run {
                        text = negativeText
                        setOnClickListener(DialogueClickListener(this@FragmentAppIconDialogue, callerTag, BUTTON_NEGATIVE))
                    }
                } else {
                    positiveButton.visibility = View.GONE
                }

                // getInt returns 0 for a missing key, so 0 means no icon. Any other value is a
                // drawable resource loaded through FragmentUtils.
                val icon = args.getInt(ARG_ICON)
                if (icon != 0) {
                    this.icon.setImageDrawable(FragmentUtils.loadDrawable(hostContext, icon))
                } else {
                    this.icon.visibility = View.GONE
                }
            }

        val builder = e_2(hostContext)
        builder.a(viewBinding.root)
        builder.A = isCancelable
        builder.B = isCancelable
        return b_2(builder)
    }

    companion object {

        /**
         * These keys must match between the factory that writes the bundle and onCreateDialog,
         * which reads it.
         */
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_POSITIVE = "arg_positive"
        private const val ARG_NEGATIVE = "arg_negative"
        private const val ARG_ICON = "arg_icon"

        private const val ARG_ANNOUNCEMENT_TEXT = "arg_announcement_text"
        private const val ARG_ANNOUNCEMENT_POSITIVE_BTN = "arg_announcement_positive_btn"
        private const val ARG_ANNOUNCEMENT_NEGATIVE_BTN = "arg_announcement_negative_btn"

        /**
         * Codes passed to DialogueClickListener to tell which button was pressed.
         */
        private const val BUTTON_POSITIVE = 0
        private const val BUTTON_NEGATIVE = 1

        /**
         * A dialogue with [title] and [message] (either may be empty), up to two buttons (an empty
         * label hides its button) and an icon (0 for none). A non-empty announcement text is read
         * out in place of the visible text.
         */
        @JvmStatic
        fun createAppIconDialogue(
            title: CharSequence?, message: CharSequence?, positive: CharSequence?, negative: CharSequence?, icon: Int,
            announcementText: String? = null, announcementPositiveBtn: String? = null, announcementNegativeBtn: String? = null
        ): FragmentAppIconDialogue = FragmentAppIconDialogue().apply {
            // Stored in arguments so the fragment manager can restore them when it recreates the
            // fragment.
            arguments = Bundle().apply {
                putCharSequence(ARG_TITLE, title)
                putCharSequence(ARG_MESSAGE, message)
                putCharSequence(ARG_POSITIVE, positive)
                putCharSequence(ARG_NEGATIVE, negative)
                putInt(ARG_ICON, icon)
                // Null announcements are stored as null and turned into "" by orEmpty, so the
                // visible text is read instead.
                putString(ARG_ANNOUNCEMENT_TEXT, announcementText)
                putString(ARG_ANNOUNCEMENT_POSITIVE_BTN, announcementPositiveBtn)
                putString(ARG_ANNOUNCEMENT_NEGATIVE_BTN, announcementNegativeBtn)
            }
        }

        /**
         * Passes a null title, so the title view is always hidden.
         */
        @JvmStatic
        fun createAppIconDialogueWithoutTitle(message: CharSequence?, positive: CharSequence?, negative: CharSequence?, icon: Int) =
            createAppIconDialogue(null, message, positive, negative, icon)

        /**
         * Same as createAppIconDialogueWithoutTitle.
         */
        @JvmStatic
        fun newInstance(message: CharSequence?, positive: CharSequence?, negative: CharSequence?, icon: Int) =
            createAppIconDialogueWithoutTitle(message, positive, negative, icon)
    }
}
