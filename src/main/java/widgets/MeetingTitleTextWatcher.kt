package widgets

import android.text.Editable
import android.text.TextWatcher
import app.databinding.SearchBarBinding2

/**
 * The meeting-title dialogue's input watcher: the confirming title is enabled while the input holds
 * text, and always when an empty title is allowed.
 */
class MeetingTitleTextWatcher(val binding: SearchBarBinding2, val allowEmptyText: Boolean) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.title.isEnabled = allowEmptyText || !s.isNullOrEmpty()
    }
}
