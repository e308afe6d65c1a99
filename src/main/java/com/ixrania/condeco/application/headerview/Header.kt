/*
 * Header strip that sits as a decor view inside a parent ViewPager, showing one title slot for the
 * current page, one for the next page, and a left and right arrow. When it is attached it finds
 * the parent ViewPager, registers one shared listener for page and adapter changes, and uses the
 * adapter as a title source only if it is an ItemSource. updateHeaders fills the title slots,
 * setScrollOffset slides both slots sideways, and updateNavButtons enables or dims the arrows at
 * the ends. currentPage and scrollOffset remember the last applied values, and -1 means none, so
 * resetting them forces the next call to redraw.
 */
package com.ixrania.condeco.application.headerview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.MediaItemBinding
import app.databinding.TitleBinding2
import app.headerview.pager.HeaderArrowClickListener
import headerpager.HeaderCallbacks
import app.headerview.pager.HeaderPageChangeListener
import app.headerview.pager.ItemSource

@ViewPager.DecorView
class Header<T> : FrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(
        context: Context, attrs: AttributeSet
    ) : this(
        context, attrs, 0
    )

    /**
     * Both title slots are added to vsVideo, left first and right second. The left arrow starts
     * disabled and dimmed to alpha 60 of 255.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val layoutInflater = LayoutInflater.from(context)
        headerBinding = MediaItemBinding.inflate(layoutInflater)
        leftItem = TitleBinding2.inflate(layoutInflater, null, false)
        rightItem = TitleBinding2.inflate(layoutInflater, null, false)
        headerBinding.vsVideo.addView(leftItem?.root)
        headerBinding.vsVideo.addView(rightItem?.root)
        addView(headerBinding.root)
        val leftArrow = headerBinding.ivImage
        leftArrow.isEnabled = false
        leftArrow.drawable.alpha = 0x3C
        val pager = pager
        val rightArrow = headerBinding.ivPlay
        if (pager != null) {
            val adapter = pager.adapter
            // The right arrow is only disabled here when a pager is already known and its adapter
            // is missing or has no items.
            if (adapter == null || adapter.count <= 0) {
                rightArrow.isEnabled = false
                rightArrow.drawable.alpha = 0x3C
            }
        }
        // Each arrow gets its own listener with this header and an index: 0 for the left arrow, 1
        // for the right.
        leftArrow.setOnClickListener(HeaderArrowClickListener(this, DEFAULT_INDEX))
        rightArrow.setOnClickListener(HeaderArrowClickListener(this, DEFAULT_INDEX + 1))
    }

    fun setCallbacks(callbacks: HeaderCallbacks<T>) {
    }

    /**
     * Does nothing until an ItemSource adapter is set. The title is the toString of the itemMapper
     * result, or null. The slot is then measured with its current width as the limit and no height
     * limit, so its height can follow the text.
     */
    fun bindHeaderItem(binding: TitleBinding2, item: Any?) {
        val provider = headerAdapter ?: return
        binding.tvTitle.text = provider.itemMapper.invoke(item)?.toString()
        val root = binding.root
        root.measure(
            MeasureSpec.makeMeasureSpec(root.width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * The data set observer moves from the old adapter to the new one, so pageListener only
     * observes the current adapter.
     */
    fun changeAdapter(oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
        val pageListener = pageListener
        oldAdapter?.unregisterDataSetObserver(pageListener)
        newAdapter?.registerDataSetObserver(pageListener)
        headerAdapter = null
        if (newAdapter is ItemSource<*>) {
            // Unchecked cast: the type argument is not checked at runtime. Any other adapter
            // leaves headerAdapter null, and no titles are bound.
            headerAdapter = newAdapter as ItemSource<T>?
        }
        val pager = pager
        if (pager != null) {
            updateNavButtons(DEFAULT_INDEX, pager)
        }
    }

    /**
     * A null adapter counts as 1, so lastIndex is 0. Example: with 5 items, index 0 dims the left
     * arrow and enables the right one, and index 4 does the reverse. With 0 items and index 0,
     * both arrows are dimmed.
     */
    fun updateNavButtons(index: Int, pager: ViewPager) {
        val adapter = pager.adapter
        val lastIndex = (adapter?.count ?: 1) - 1
        val binding = headerBinding
        if (index > DEFAULT_INDEX) {
            binding.ivImage.isEnabled = true
            binding.ivImage.drawable.alpha = 255
        } else {
            binding.ivImage.isEnabled = false
            binding.ivImage.drawable.alpha = 60
        }
        if (index < lastIndex) {
            binding.ivPlay.isEnabled = true
            binding.ivPlay.drawable.alpha = 255
        } else {
            binding.ivPlay.isEnabled = false
            binding.ivPlay.drawable.alpha = 60
        }
    }

    // Left header shows page i, right header shows page i + 1
    fun updateHeaders(i: Int) {
        val p = currentPage
        val pa = headerAdapter
        // A repeated page or a missing source skips all binding. currentPage -1 lets the first
        // call bind.
        if (pa != null && p != i) {
            val li = leftItem
            if (li != null) {
                val lastI = (pa as PagerAdapter).count - 1
                // With DEFAULT_INDEX 0 this range is 0..lastI.
                if (lastI >= 0 && i in DEFAULT_INDEX * 1..lastI + DEFAULT_INDEX) {
                    bindHeaderItem(li, pa.getItem(i))
                }
            }
            val ri = rightItem
            if (ri != null) {
                val pa = headerAdapter
                if (pa != null) {
                    val lastI = (pa as PagerAdapter).count - 1
                    // Example: 3 items and i=2. The left slot binds item 2, and the right slot is
                    // skipped because 3 > 2, so it keeps its old text.
                    if (lastI >= 0 && i + 1 >= 0 && i + 1 <= lastI) {
                        bindHeaderItem(ri, pa.getItem(i + 1))
                    }
                }
            }
            currentPage = i
        }
    }

    // Slides both header items left by the given fraction of the container width
    fun setScrollOffset(offset: Float) {
        if (offset == scrollOffset) return
        val container = headerBinding.vsVideo
        val containerWidth = container.width
        // The offset is not recorded here, so a call made after layout still applies it.
        if (containerWidth == 0) {
            return
        }
        val left = container.paddingLeft
        val right = container.paddingRight
        val width = containerWidth - left - right
        // The slide uses the full width, but each slot is as wide as the width minus padding.
        // Example: width 400, padding 20 on each side, offset 0.5: transX is -200, the left slot
        // spans -180..180 and the right slot spans 220..580.
        val transX = (offset * containerWidth * -1).toInt()
        val li = leftItem
        if (li != null) {
            val lv = li.root
            val lv_left = left + transX
            lv.layout(lv_left, lv.top, lv_left + width, lv.bottom)
        }
        val ri = rightItem
        if (ri != null) {
            val rv = ri.root
            val rv_left = containerWidth + transX + left
            rv.layout(rv_left, rv.top, rv_left + width, rv.bottom)
        }
        scrollOffset = offset
    }

    /**
     * Only a ViewPager parent is tracked. Once the adapter is hooked up, the titles, offset and
     * arrows are synced to the pager's current item.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val p = parent
        val pa = if (p is ViewPager) p else null
        if (pa != null) {
            val lis = pageListener
            pa.addOnPageChangeListener(lis)
            pa.addOnAdapterChangeListener(lis)
            pager = pa
            changeAdapter(null, pa.adapter)
            val pager = pager
            if (pager != null) {
                updateHeaders(pager.currentItem)
                setScrollOffset(.0f)
                updateNavButtons(pager.currentItem, pager)
            }
        }
    }

    /**
     * Undoes the attach registrations and resets the cached values so that a later attach redraws
     * everything.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val pa = pager
        if (pa != null) {
            changeAdapter(pa.adapter, null)
            val lis = pageListener
            pa.removeOnPageChangeListener(lis)
            pa.removeOnAdapterChangeListener(lis)
        }
        pager = null
        headerAdapter = null
        scrollOffset = -1f
        currentPage = -1
    }

    /**
     * The changed flag and bounds parameters are not used. The root is placed at the padding
     * corner at its measured size. Resetting scrollOffset makes setScrollOffset(0) lay out the
     * slots again.
     */
    override fun onLayout(i: Boolean, i1: Int, i2: Int, i3: Int, i4: Int) {
        val left = paddingLeft
        val top = paddingTop
        val root = headerBinding.root
        root.layout(left, top, left + root.measuredWidth, top + root.measuredHeight)
        if (pager != null) {
            scrollOffset = -1f
            setScrollOffset(.0f)
        }
    }

    val headerBinding: MediaItemBinding
    /**
     * One instance serves as page listener, adapter listener and data set observer, so the same
     * object can be removed later.
     */
    val pageListener = HeaderPageChangeListener(this)
    var currentPage = -1
    var headerAdapter: ItemSource<T>? = null
    var leftItem: TitleBinding2? = null
    var pager: ViewPager? = null
    var rightItem: TitleBinding2? = null
    /**
     * -1 means no offset has been applied yet.
     */
    @JvmField
    var scrollOffset = -1f

    companion object {
        /**
         * Index of the first page, also the lowest index the arrows and the left title slot
         * accept.
         */
        val DEFAULT_INDEX = 0
    }
}
