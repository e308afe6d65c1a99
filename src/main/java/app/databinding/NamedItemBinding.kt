/*
 * Binds a colleague card from stateHolder and actionModel. The name, with its first search match
 * coloured, goes to subtitleText, and the email goes to titleText. A reusable ClickHandler
 * targeting actionModel is set on the inner ConstraintLayout. m maps field 0 to bit 0x1, field 111
 * to 0x4 and field 70 to 0x8, and invalidateAll sets 0x10, which is in every mask. Bit 0x2 joins
 * 0x10 in gating the click listener.
 */
package app.databinding

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.util.BindingAdapters
import app.cells.ColleagueViewModel
import compat.ColorResolver
import app.handlers.ClickHandler
import java.util.Locale

/**
 * Four bindings: 0 is the CardView root, 1 is the ConstraintLayout that receives clicks, and 2 and
 * 3 are the two TextViews.
 */
class NamedItemBinding private constructor(
    root: View,
    bindings: Array<out Any?>
) : TwoTextBinding(null, root, bindings[3] as TextView, bindings[2] as TextView) {

    @JvmField
    var clickListener: ClickHandler? = null

    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val constraintLayout: ConstraintLayout

    constructor(root: View) : this(root, ViewDataBinding.k(root, 4, null, null))

    init {
        titleText.setTag(null)
        subtitleText.setTag(null)
        val payload = bindings[0] as CardView
        payload.setTag(null)
        constraintLayout = bindings[1] as ConstraintLayout
        constraintLayout.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirty: Long
        synchronized(this) {
            dirty = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = this.stateHolder
        val actionModel = this.actionModel
        var name: CharSequence? = null
        var details: String? = null
        // 0x1d covers the name mask 0x15 and the email mask 0x19; bit 0x2 alone skips this block.
        if (dirty and 0x1dL != 0L) {
            if (dirty and 0x15L != 0L && viewModel != null) {
                val context = viewModel.context
                // Without a context no highlight colour can be resolved, and the name shows as
                // empty text.
                if (context == null) {
                    name = ""
                } else {
                    val fullName = viewModel.colleague.name
                    val searchTerm = viewModel.searchTerm
                    // Both strings are lowercased with Locale.US, so the match ignores case. Name
                    // "abcdef" with term "CD" gives start 2 and end 4, which colours "cd".
                    if (searchTerm.length > 0) {
                        val locale = Locale.US
                        val lowerName = fullName.lowercase(locale)
                        val lowerTerm = searchTerm.lowercase(locale)
                        val start = lowerName.indexOf(lowerTerm)
                        val end = searchTerm.length + start
                        // colour the first match of the search term
                        if (start != -1) {
                            val highlighted = SpannableString(fullName)
                            val color = ColorResolver.getColor(context, 2131099694)
                            highlighted.setSpan(ForegroundColorSpan(color), start, end, 33)
                            name = highlighted
                        } else {
                            name = fullName
                        }
                    } else {
                        name = fullName
                    }
                }
            }
            details = if (dirty and 0x19L != 0L && viewModel != null) viewModel.colleague.email else null
        }
        val clickDirty = dirty and 0x12L
        var listener: ClickHandler? = null
        // With actionModel null the listener stays null, and setOnClickListener(null) removes any
        // earlier click.
        if (clickDirty != 0L && actionModel != null) {
            var current = clickListener
            if (current == null) {
                current = ClickHandler(5)
                clickListener = current
            }
            current.target = actionModel
            listener = current
        }
        if (dirty and 0x19L != 0L) {
            BindingAdapters.setText(titleText, details)
        }
        if (dirty and 0x15L != 0L) {
            BindingAdapters.setText(subtitleText, name)
        }
        if (clickDirty != 0L) {
            constraintLayout.setOnClickListener(listener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    override fun invalidateAll() {
        // Assigned rather than ORed; 0x10 is in every mask, so the next pass rebinds every view.
        synchronized(this) { dirtyFlags = 0x10 }
        requestRebind()
    }

    /**
     * Only local field 0 with field ids 0, 111 or 70 sets a bit. A non-null sender that is not a
     * ColleagueViewModel makes the cast throw.
     */
    override fun m(localFieldId: Int, fieldId: Int, sender: Any?): Boolean {
        if (localFieldId != 0) {
            return false
        }
        sender as ColleagueViewModel?
        when (fieldId) {
            0 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            111 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4
            }
            70 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8
            }
            else -> return false
        }
        return true
    }
}
