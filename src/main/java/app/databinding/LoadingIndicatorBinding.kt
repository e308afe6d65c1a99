/*
 * Binds a loading indicator's views to two sources: viewModel drives the message text and decides
 * whether the message or the loader is shown, and itemModel becomes the target of the retry click
 * handler. onFieldChange ORs one bit per observed field into dirtyFlags, and markDirty sets the
 * full-rebind bit 0x20. executeBindings takes and clears the flags under the lock and writes each
 * view only when its mask overlaps them. Bit 0x2 affects only the click listener.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.LoadingFailedViewModel
import app.handlers.ClickHandler
import app.util.BindingAdapters
import com.ixrania.deskbooking.aviloader.dotsloader.LazyBouncyLoader

class LoadingIndicatorBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : LoaderBinding(
    null,
    view,
    bindings[1] as TextView,
    bindings[3] as LazyBouncyLoader,
    bindings[2] as TextView,
) {
    /**
     * The private constructor reads slots 0 to 4 of the array returned here, so that array must
     * have at least 5 entries.
     */
    constructor(view: View) : this(view, androidx.databinding.l_2.k(view, 5, null, sViewsWithIds))

    @JvmField
    var retryClickListener: ClickHandler? = null

    // Each bit marks one bound property as changed since the last binding pass.
    @JvmField
    var dirtyFlags: Long = -1L

    init {
        bindings[4] as ImageView
        message.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        loadIndicator.tag = null
        retryText.tag = null
        bindRoot(view)
        markDirty()
    }

    override fun hasPendingUpdates(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * 0x20 is in every mask of executeBindings, so it alone forces a full refresh.
     */
    override fun markDirty() {
        synchronized(this) {
            dirtyFlags = 32L
        }
        requestRebind()
    }

    /**
     * Field 0 sets 0x1, which is in all three viewModel masks. Fields 110, 74 and 118 set 0x4, 0x8
     * and 0x10, which drive the message text, the message visibility and the loader visibility.
     * Any other index or id returns false.
     */
    override fun onFieldChange(index: Int, bindingResId: Int, reference: Any?): Boolean {
        if (index != 0) return false
        reference as LoadingFailedViewModel?
        when (bindingResId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
            110 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
            74 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
            118 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    /**
     * Snapshots and clears the flags under the lock; bits set during this pass are kept for a
     * later one.
     */
    override fun executeBindings() {
        var local: Long
        synchronized(this) {
            local = dirtyFlags
            dirtyFlags = 0L
        }
        val vm = viewModel
        val model = itemModel
        var viewVisibility = 0
        var textValue: String? = null
        var textVisibility = 0

        if ((local and 0x3DL) != 0L) {
            run {
                if ((local and 0x25L) != 0L && vm != null) {
                    vm.context.let { ctx ->
                        textValue = when (ctx) {
                            null -> ""
                            else -> ctx.getString(2131952423)
                        }
                    }
                }

                // With a non-null viewModel, the message and the loader are complementary: the
                // loader is VISIBLE only when progressVisible is true and retryVisible is false,
                // and exactly then the message is GONE. Example: progress true and retry true
                // shows the message and hides the loader.
                if ((local and 0x29L) != 0L && vm != null) {
                    textVisibility = when (vm.retryVisible) {
                        false -> when (vm.progressVisible) {
                            true -> View.GONE
                            false -> View.VISIBLE
                        }
                        true -> View.VISIBLE
                    }
                }

                if ((local and 0x31L) != 0L && vm != null) {
                    viewVisibility = when {
                        !vm.progressVisible -> View.GONE
                        vm.retryVisible -> View.GONE
                        else -> View.VISIBLE
                    }
                }
            }
        }

        // Reuses one ClickHandler with index 8, created on first need, and re-targets it at the
        // current itemModel. A null itemModel gives a null listener, which retryText receives when
        // 0x2 or 0x20 is dirty.
        val clickListener = when {
            (local and 0x22L) != 0L && model != null -> {
                val bound = retryClickListener
                val listener = bound ?: ClickHandler(8).also { retryClickListener = it }
                listener.target = model
                listener
            }
            else -> null
        }

        if ((local and 0x25L) != 0L) {
            BindingAdapters.setText(message, textValue)
        }
        if ((local and 0x29L) != 0L) {
            message.visibility = textVisibility
        }
        if ((local and 0x31L) != 0L) {
            loadIndicator.visibility = viewVisibility
        }
        if ((local and 0x22L) != 0L) {
            retryText.setOnClickListener(clickListener)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(2131362291, 4)
        }
    }
}
