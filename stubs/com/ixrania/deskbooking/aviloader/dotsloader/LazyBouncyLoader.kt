// Stand-in for the bouncing-dots loading view that the app carries under its own package (not served under this name): three dots that bounce in turn while shown.
package com.ixrania.deskbooking.aviloader.dotsloader

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

class LazyBouncyLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val size = (10 * resources.displayMetrics.density).toInt()

    private val bounces = (0 until 3).map { i ->
        val dot = View(context).apply {
            background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.rgb(0, 120, 215)) }
        }
        addView(dot, LayoutParams(size, size).apply { setMargins(size / 3, size, size / 3, 0) })
        ObjectAnimator.ofFloat(dot, "translationY", 0f, -size.toFloat()).apply {
            duration = 400L
            startDelay = i * 130L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        bounces.forEach { it.start() }
    }

    override fun onDetachedFromWindow() {
        bounces.forEach { it.cancel() }
        super.onDetachedFromWindow()
    }
}
