/*
 * Adjusts a host's accessibility behaviour according to kind, which is fixed at construction and
 * checked on every callback. With kind 0 the host must be a NestedScrollView, since each method
 * casts it. Node info and events then describe it as a ScrollView, with scroll actions that follow
 * scrollY, and performAccessibilityAction scrolls it by one viewport. With kind 1 only the node
 * info changes, depending on DrawerLayout.I for the host. Any other kind removes ACTION_CLICK and
 * passes false to j. For every kind other than 0, events and actions go straight to the base
 * class.
 */
package view.accessibility

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.ScrollView
import androidx.core.view.accessibility.e_2
import androidx.core.view.accessibility.k_2
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import app.tasks.BaseAccessibilityDelegate

// kind 0: NestedScrollView host, 1: DrawerLayout child, otherwise: host reported as not clickable
class ScrollAccessibilityDelegate(val kind: Int) : BaseAccessibilityDelegate() {
    /**
     * Each branch calls super first, so the changes below override what the base class filled in.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: k_2) {
        when (kind) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                val nsvHost = host as NestedScrollView

                info.i(ScrollView::class.java.name)

                // A disabled host, or one with nothing to scroll, gets no scroll actions. Backward
                // and up appear only when scrollY is above 0, and forward and down only when it is
                // below scrollRange, so with scrollY 0 and range 900 only forward and down are
                // offered.
                if (nsvHost.isEnabled) {
                    val scrollRange = nsvHost.scrollRange
                    if (scrollRange > 0) {
                        info.m(true)
                        if (nsvHost.scrollY > 0) {
                            info.b(e_2.ACTION_SCROLL_BACKWARD)
                            info.b(e_2.ACTION_SCROLL_UP)
                        }
                        if (nsvHost.scrollY < scrollRange) {
                            info.b(e_2.ACTION_SCROLL_FORWARD)
                            info.b(e_2.ACTION_SCROLL_DOWN)
                        }
                    }
                }
            }

            1 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (!DrawerLayout.I(host)) {
                    // detach the child from the rest of the node tree
                    info.b = -1
                    info.a.setParent(null)
                }
            }

            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.h(e_2.ACTION_CLICK)
                info.j(false)
            }
        }
    }

    override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
        when (kind) {
            0 -> {
                super.onInitializeAccessibilityEvent(host, event)
                val nsvHost = host as NestedScrollView

                event.className = ScrollView::class.java.name
                // The event is scrollable only when scrollRange is positive, and maxScrollY
                // reports that range as the upper bound for scrollY.
                event.isScrollable = nsvHost.scrollRange > 0
                event.scrollX = nsvHost.scrollX
                event.scrollY = nsvHost.scrollY
                event.maxScrollX = nsvHost.scrollX
                event.maxScrollY = nsvHost.scrollRange
            }

            else -> super.onInitializeAccessibilityEvent(host, event)
        }
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // For kinds other than 0, only the base class decides.
        if (kind != 0) {
            return super.performAccessibilityAction(host, action, args)
        }

        // An action the base class handles wins, and only unhandled actions fall through to the
        // manual scrolling below.
        if (super.performAccessibilityAction(host, action, args)) {
            return true
        }

        val nsvHost = host as NestedScrollView
        if (!nsvHost.isEnabled) {
            return false
        }

        val viewportHeight: Int
        val targetScrollY: Int

        when (action) {
            // 4096 shares this branch with accessibilityActionScrollDown. The target is one
            // viewport lower, capped at scrollRange: scrollY 300, viewport 800 and range 900 give
            // 1100, capped to 900, so dy is 600. At the bottom the target equals scrollY and false
            // is returned.
            4096, android.R.id.accessibilityActionScrollDown -> {
                viewportHeight = getViewportHeight(nsvHost)
                targetScrollY = nsvHost.scrollY + viewportHeight

                val maxY = nsvHost.scrollRange
                val actualTargetY = targetScrollY.coerceAtMost(maxY)

                if (actualTargetY != nsvHost.scrollY) {
                    // Both offsets passed to u are relative to the current position. dx is minus
                    // scrollX, the offset that would bring the horizontal position to 0.
                    val dxInt = 0 - nsvHost.scrollX
                    val dyInt = actualTargetY - nsvHost.scrollY

                    nsvHost.u(dxInt, dyInt, true)
                    return true
                }
                return false
            }

            // This mirrors the branch above, moving up and clamping at 0. scrollY 300 with
            // viewport 800 gives -500, clamped to 0, so dy is -300. At scrollY 0 nothing changes
            // and false is returned.
            8192 -> {
                viewportHeight = getViewportHeight(nsvHost)
                targetScrollY = nsvHost.scrollY - viewportHeight
                val actualTargetY = targetScrollY.coerceAtLeast(0)

                if (actualTargetY != nsvHost.scrollY) {
                    val dxInt = 0 - nsvHost.scrollX
                    val dyInt = actualTargetY - nsvHost.scrollY

                    nsvHost.u(dxInt, dyInt, true)
                    return true
                }
                return false
            }

            // Same calculation as the 8192 branch, for the scroll-up action id.
            android.R.id.accessibilityActionScrollUp -> {
                viewportHeight = getViewportHeight(nsvHost)
                targetScrollY = nsvHost.scrollY - viewportHeight
                val actualTargetY = targetScrollY.coerceAtLeast(0)

                if (actualTargetY != nsvHost.scrollY) {
                    val dxInt = 0 - nsvHost.scrollX
                    val dyInt = actualTargetY - nsvHost.scrollY

                    nsvHost.u(dxInt, dyInt, true)
                    return true
                }
                return false
            }
        }

        // Any other action id is left unhandled.
        return false
    }

    /**
     * Returns the height of one scroll page, excluding top and bottom padding.
     */
    private fun getViewportHeight(nestedScrollView: NestedScrollView): Int {
        var height = nestedScrollView.height

        // Use the visible bounds when the view is not transformed
        val rect = Rect()
        // Example: a view 1000 px tall with only 700 px on screen and 16 px padding at top and
        // bottom gives 668. If the visible rect cannot be obtained, the full height is kept.
        if (nestedScrollView.matrix.isIdentity && nestedScrollView.getGlobalVisibleRect(rect)) {
            height = rect.height()
        }
        return height - nestedScrollView.paddingBottom - nestedScrollView.paddingTop
    }
}
