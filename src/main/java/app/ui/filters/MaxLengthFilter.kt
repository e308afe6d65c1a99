package app.ui.filters

import android.text.InputFilter

/** The attendee count field's limit: at most [maxLength] characters, four unless told. */
class MaxLengthFilter(maxLength: Int = 4) : InputFilter.LengthFilter(maxLength)
