/*
 * Shows a dialog of two tappable texts: a subtitle click goes to RoomBestMatchClickListener with
 * 0, and a title click with 1. Cancelling looks for a DialogueHost among the parent fragment and
 * activity. It then calls closeSearchResult on the SearchResultCallback that host resolves, if
 * there is one.
 */
package com.ixrania.deskbooking.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import app.databinding.TwoTextBinding3
import dialogue.DialogueHost
import app.listeners.choice.RoomBestMatchClickListener
import app.listeners.choice.SearchResultCallback
import utils.FragmentFinder

class FragmentRoomBestMatchDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = activity ?: context ?: throw IllegalStateException(
            "The FragmentRoomBestMatchDialog is not attached."
        )
        val layoutInflater = LayoutInflater.from(
            theme.takeIf { it > 0 }?.let {
                ContextThemeWrapper(context, it)
            } ?: context
        )

        val twoTextBinding3 = TwoTextBinding3.inflate(layoutInflater)
        twoTextBinding3.subtitleText.setOnClickListener(
            RoomBestMatchClickListener(this, INITIAL_VALUE)
        )
        twoTextBinding3.titleText.setOnClickListener(RoomBestMatchClickListener(this, 1))

        return Dialog(context, theme).apply {
            setContentView(twoTextBinding3.root)
            // The attribute object is edited and then assigned back so the window applies the
            // gravity and width.
            window?.apply {
                val attributes = attributes
                attributes.gravity = 48
                attributes.width = -1
                this.attributes = attributes
            }
            // create() builds the dialog right away instead of waiting until it is first shown.
            create()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // With no host or no resolved callback, the safe calls end in null and nothing happens.
        listOf<Any?>(parentFragment, activity).let {
            (FragmentFinder.find(DialogueHost::class, it) as DialogueHost?)
                ?.resolve(SearchResultCallback::class) as SearchResultCallback?
        }?.closeSearchResult()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
