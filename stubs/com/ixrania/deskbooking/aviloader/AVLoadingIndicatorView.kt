// Stand-in for the AVLoadingIndicatorView library that the app carries under its own package (not served under this name): a spinning arc, shown and hidden as the app asks.
package com.ixrania.deskbooking.aviloader

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0, 120, 215)
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }

    private var indicator: Drawable? = null

    /** The given drawable is drawn in place of the arc. */
    fun setIndicator(indicator: Drawable) {
        this.indicator = indicator
        invalidate()
    }

    fun setIndicatorColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** Hides the indicator (the shrunk name of smoothToHide). */
    fun b() {
        visibility = GONE
    }

    /** Shows the indicator (the shrunk name of smoothToShow). */
    fun c() = show()

    /** Wrapped, it takes the indicator's own size, 48dp, as the library's view does; a set size is kept. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (48 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(size + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        indicator?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
            return
        }
        val inset = paint.strokeWidth
        val start = (SystemClock.uptimeMillis() % 1000L) * 360f / 1000f
        canvas.drawArc(inset, inset, width - inset, height - inset, start, 270f, false, paint)
        if (visibility == VISIBLE) postInvalidateOnAnimation()
    }
}
