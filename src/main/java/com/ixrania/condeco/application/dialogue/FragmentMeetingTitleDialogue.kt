/*
 * Shows a search-bar layout for entering a meeting title, with an optional favourite toggle. Four
 * boolean arguments must all be present. They set whether the title view is enabled, whether the
 * text watcher accepts empty text, which title string is shown, and whether the favourite control
 * appears. Clicks, editor actions and text changes go to listener objects that share the same
 * binding.
 */
package com.ixrania.condeco.application.dialogue

import android.app.Dialog
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.ixrania.condeco.R
import app.databinding.SearchBarBinding2 as SearchBarBinding
import utils.FragmentFinder
import app.arguments.BookingClickHandler
import app.arguments.DispatchingClickListener
import app.arguments.DispatchingEditorActionListener
import widgets.MeetingTitleTextWatcher

class FragmentMeetingTitleDialogue : DialogFragment() {

    /**
     * Set from arg_favoured each time the dialog is created; the favourite label is built from
     * this value.
     */
    var favoured: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: throw IllegalStateException("Create instance using one of the newInstance methods")
        // getBoolean returns false for a missing key, so each key is checked first to tell a
        // missing value from false.
        if (!args.containsKey("arg_allow_empty_text")
            || !args.containsKey("arg_supports_favourites")
            || !args.containsKey("arg_favoured")
            || !args.containsKey("arg_managed_room")) {
            throw IllegalStateException("Create instance using one of the newInstance methods")
        }
        val context = (activity ?: context ?: throw IllegalStateException("Fragment not attached."))
            .let { baseContext ->
                theme.takeIf { theme -> theme > 0 }?.let { theme ->
                    ContextThemeWrapper(baseContext, theme)
                } ?: baseContext
            }
        val allowEmptyText = args.getBoolean("arg_allow_empty_text")
        val supportsFavourites = args.getBoolean("arg_supports_favourites")
        favoured = args.getBoolean("arg_favoured")
        val binding = SearchBarBinding.inflate(LayoutInflater.from(context), null, false)
        binding.title.setOnClickListener(DispatchingClickListener(0, binding, this))
        // For a managed room the title uses the opt string resource; otherwise the plain
        // meeting-title string.
        val hintResId =
            if (args.getBoolean("arg_managed_room")) R.string.search_bar_title_meeting_title_opt else R.string.search_bar_title_meeting_title
        binding.title.text = context.getString(hintResId)
        // The title view can be clicked only when empty text is allowed.
        binding.title.isEnabled = allowEmptyText
        val editorActionListener = DispatchingEditorActionListener(binding, 0)
        binding.input.setOnEditorActionListener(editorActionListener)
        // The watcher gets the same flag, so it can apply the empty-text rule while the user
        // types.
        binding.input.addTextChangedListener(MeetingTitleTextWatcher(binding, allowEmptyText))
        binding.hint.apply {
            if (supportsFavourites) {
                this.text = FragmentFinder.favouriteLabel(context, favoured)
                // The click handler gets this fragment, the context, the binding and the
                // arguments.
                this.setOnClickListener(BookingClickHandler(0, this@FragmentMeetingTitleDialogue, context, binding, args))
            } else {
                // Without favourites support the hint view is hidden rather than left blank.
                this.isVisible = false
            }
        }
        return MaterialDialog.Builder(context)
            .customView(binding.root, false)
            .cancelable(isCancelable)
            .build()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
