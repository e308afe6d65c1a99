/*
 * Handles the Done action in the workspace search field. Null or blank text is replaced with a
 * fixed string resource, focus is removed from the field, and the soft keyboard is hidden.
 */
package com.ixrania.deskbooking.application.main

import android.view.KeyEvent
import android.widget.TextView
import app.databinding.SearchBarBinding
import utils.FragmentFinder as KeyboardUtils

class SearchWorkspaceEditorListener(
  private val binding: SearchBarBinding,
  private val fragment: FragmentSearchWorkspace,
) : TextView.OnEditorActionListener {

  override fun onEditorAction(
    v: TextView,
    actionId: Int,
    event: KeyEvent?,
  ): Boolean {
    // 6 is EditorInfo.IME_ACTION_DONE
    if (actionId == 6) {
      v
        .takeIf { editor ->
          editor.text
            ?.isBlank()
            ?: true
        }
        ?.apply {
          text = fragment.getString(2131952444)
        }

      // Making the view unfocusable clears its current focus. Turning focus-in-touch-mode back on
      // right after this lets a later tap edit the field again.
      v.isFocusable = false
      v.isFocusableInTouchMode = true

      KeyboardUtils.hideKeyboard(
        binding
          .root
          .context,
        binding
          .root
          .windowToken,
      )
    }

    // Returns true only for Done, which marks that action as consumed; all other actions go to
    // default handling.
    return actionId == 6
  }
}
