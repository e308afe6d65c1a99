/*
 * Hosts one swappable overlay inside a container a screen sets first. showContent brings in a
 * binding's root with an automatic transition or fades the current root out, while replaceContent
 * swaps without animation. The container's tag names the current content, and an optional callback
 * waits until the next swap or clear runs it.
 */
package app.ui.state

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.TransitionManager
import app.dispatch3.ViewAnimationListener
import com.ixrania.deskbooking.R

class OverlayHost() {
    /**
     * Renamed on the JVM because this setter would otherwise clash with setContainer, which takes
     * the same parameter type.
     */
    @set:JvmName("assignContainer")
    var container: ViewGroup? = null

    /** The container, under the name a screen sets its root view by. */
    var root: ViewGroup?
        get() = container
        set(value) { container = value }
    var binding: ViewDataBinding? = null
        private set
    /**
     * Set only by showContent; it runs once at the next show, replace or clear, then is dropped.
     */
    private  var pendingCallback: (() -> Any?)? = null
    val currentBinding: ViewDataBinding? get() = binding

    fun setContainer(view: ViewGroup) {
        container = view
    }

    fun clear() {
        pendingCallback?.invoke()
        pendingCallback = null
        binding?.unbind()
        binding = null
        container = null
    }

    fun hasTag(tag: String): Boolean{
        // False while no container is set, since the non-null tag is then compared with null.
        return tag == container?.getTag(R.id.overlay_host)
    }

    // Swaps the content without any transition; the previous view is removed at once.
    fun replaceContent(binding: ViewDataBinding?, tag: String){
        pendingCallback?.invoke()
        pendingCallback = null
        val container = this.container ?: return

        // Settles any transition still running on the container before its content changes.
        TransitionManager.endTransitions(container)
        if (binding != null){
            container.setTag(R.id.overlay_host, tag)
            this.binding = binding
        }else{
            container.setTag(R.id.overlay_host,null)

            val oldBinding = this.binding
            if (oldBinding != null){
                container.removeView(oldBinding.root)
            }
            this.binding = null
        }
    }

    fun showContent(binding: ViewDataBinding?, tag: String, callback: (() -> Any?)?){
        pendingCallback?.invoke()
        // The previous callback runs before this one is stored, and it is stored even when no
        // container is set.
        pendingCallback = callback

        val container = this.container ?: return

        TransitionManager.endTransitions(container)
        if (binding != null){
            // Entering the scene replaces every child of the container with this root, animated by
            // AutoTransition.
            val transition = Scene(container, binding.root)
            container.setTag(R.id.overlay_host, tag)
            this.binding = binding
            TransitionManager.go(transition, AutoTransition())
        }else{
            container.setTag(R.id.overlay_host,null)
            val oldBinding = this.binding
            if (oldBinding != null){
                val oldView = oldBinding.root
                // Fades the old root to transparent over the platform's medium animation time; the
                // listener receives the container and the old binding.
                oldView.animate()
                    .alpha(0f)
                    .setDuration(
                        oldView.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
                    )
                    .setListener(
                        ViewAnimationListener(container, oldBinding, 2)
                    )
            }
          // Dropped at once, while the old view may still be fading.
          this.binding = null
        }
    }
}
