package com.ixrania.condeco.application.timeslotselectorview

import analytics.logMessage

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import com.microsoft.intune.mam.client.widget.MAMRelativeLayout

import app.common.AsyncUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.math.floor
import kotlin.properties.Delegates

import app.support.TimeSlotSelectorStyleables

import app.timeslot.Interval
import app.timeslot.SelectionCallbacks
import app.timeslot.TimeSlotSelectorEntity

/**
 * A custom view used to represent and facilitate selection of an available Time Slot.
 *
 * @param context The current Context in which the view is running, used to access resources.
 * @param attrs A collection of attributes, as found associated with a tag in an XML document, used to access styleables.
 * @param defStyleAttr An attribute in the current theme that contains a chained reference to a default style to apply to this view.
 */
class TimeSlotSelectorView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : MAMRelativeLayout(context, attrs, defStyleAttr) {

    /**
     * defStyleAttr 0 means no theme default style is applied.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    //Stores an instance of the current Calendar, used to keep track of overall time.
    val now: Calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault())

    //Stores an instance of the MAMRelativeLayout used as a parent for all indicator views.
    val container: MAMRelativeLayout = MAMRelativeLayout(context)

    //Stores the callbacks supplied to the layout for communication during touch interaction.
    private var callbacks: SelectionCallbacks? = null

    //Stores the current date represented by the view.
    private var date: Date by Delegates.notNull()

    //A List<Interval> representing the available Time Slots of the provided TimeSlotSelectorEntities.
    val availableIntervals: MutableList<Interval> = mutableListOf()

    //A List<Interval> representing the un-available Time Slots of the provided TimeSlotSelectorEntities.
    val unavailableIntervals: MutableList<Interval> = mutableListOf()

    //An item representing the Intervals selected by the user.
    var selectedInterval: Interval? = null

    //Additional app data supplied by the developer, used during the event callbacks.
    var appData: Any? = null

    //The size of the time label text and its measured bounds.
    private var textSize: Float by Delegates.notNull()
    private var textHeight: Float by Delegates.notNull()
    private var textMaxWidth: Float by Delegates.notNull()

    //The total height of the view.
    private var viewGroupHeight: Int by Delegates.notNull()

    //The number of pixels by which the content is scrolled at the moment.
    private var scrolledBy: Int = 0

    //The width of the view that contains the time labels
    private var timeColumnWidth: Float by Delegates.notNull()

    //The amount of vertical padding in the view that contains the time labels
    private var timeColumnPadding: Float by Delegates.notNull()

    //The height of each hour, in pixels
    private var hourHeight: Float by Delegates.notNull()

    //The height of the hour separators
    private var hourSeparatorHeight: Float by Delegates.notNull()

    //The Spacing between the diagonal hatch lines
    private var hatchSpacing: Float by Delegates.notNull()

    //The Paint object used for the time text
    private var timeTextPaint: Paint by Delegates.notNull()

    //The Paint object used for the time column background
    private var timeColumnBGPaint: Paint by Delegates.notNull()

    //The Paint object used for the time separators
    private var hourSeparatorPaint: Paint by Delegates.notNull()

    //The Paint object used for the un-available area background
    private var unavailableAreaPaint: Paint by Delegates.notNull()

    //The Paint object used for the un-available area diagonal hatch
    private var unavailableHatchPaint: Paint by Delegates.notNull()

    //The Paint object used for the un-available area bar
    private var unavailableBarPaint: Paint by Delegates.notNull()

    //The Paint object used for the available area background
    private var selectedAreaPaint: Paint by Delegates.notNull()

    //The Paint object used for the available area diagonal hatch
    private var selectedHatchPaint: Paint by Delegates.notNull()

    //The Paint object used for the available area bar
    private var selectedBarPaint: Paint by Delegates.notNull()

    //The length of a selectable time slot, in minutes.
    private var slotLengthMinutes: Int by Delegates.notNull()

    //The Paint object used for the events area background
    private var eventColumnBGPaint: Paint by Delegates.notNull()

    //Whether we use a 12 or 24-hour display (device settings)
    private var is24HourFormat: Boolean by Delegates.notNull()

    //Our instance of the DateFormat class
    private var dateFormat: SimpleDateFormat by Delegates.notNull()

    init {
        //Before anything could possibly throw an exception, retrieve our styled attributes and set-up our default styleables.
        val styledAttributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs, TimeSlotSelectorStyleables.timeColumn, 0, 0
        )
        val selectedAttributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs, TimeSlotSelectorStyleables.areas, 0, 0
        )
        // If anything in this block throws, later notNull properties stay unset. Reading them, as
        // draw does, then throws IllegalStateException.
        try {
            //Find out if we are using 12h or 24h clock.
            is24HourFormat = DateFormat.is24HourFormat(context)
            // Retrieve the time column padding attribute and set it (or apply the default).
            timeColumnPadding = styledAttributes.getDimension(8, 0F)
            // Retrieve the hour height, applying the default if needed.
            hourHeight = styledAttributes.getDimension(1, 100F)
            // Retrieve the hour separator height, applying the default if needed.
            hourSeparatorHeight = styledAttributes.getDimension(3, 1F)
            // Retrieve the TextSize property, applying the default if needed.
            textSize = styledAttributes.getDimension(4, 10F)
            // Instantiate the timeTextPaint object, with customization suitable for use with the canvas.
            timeTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            timeTextPaint.textSize = textSize
            timeTextPaint.textAlign = Paint.Align.RIGHT
            timeTextPaint.color = styledAttributes.getColor(10, Color.BLACK)
            val bounds = Rect()
            // Only the height and width of these bounds are used. The height sets the vertical
            // offset of each label and each separator line.
            val maxWidthString = if (DateFormat.is24HourFormat(context)) "24:00" else "24:00 am"
            timeTextPaint.getTextBounds(maxWidthString, 0, maxWidthString.length, bounds)
            textHeight = bounds.height().toFloat()
            textMaxWidth = bounds.width().toFloat()
            // Calculate the max width a time label might need.
            val maxText = formatNoonLabel()
            timeColumnWidth = timeColumnPadding * 2 + timeTextPaint.measureText(maxText)
            // Create the Paint object and apply the time text background color.
            timeColumnBGPaint = Paint()
            timeColumnBGPaint.color = styledAttributes.getColor(7, Color.GRAY)
            // Create the Paint object and apply the time separator color.
            hourSeparatorPaint = Paint()
            hourSeparatorPaint.style = Paint.Style.STROKE
            hourSeparatorPaint.strokeWidth = hourSeparatorHeight
            hourSeparatorPaint.color = styledAttributes.getColor(2, Color.BLACK)
            // Set the line separation spacing and paint objects for the selected and unavailable areas
            hatchSpacing = selectedAttributes.getFloat(0, 10F)
            // Unavailable area
            unavailableAreaPaint = Paint()
            unavailableAreaPaint.style = Paint.Style.FILL
            unavailableAreaPaint.color = selectedAttributes.getColor(3, Color.RED)
            // Alpha is set after color, so it replaces the color's own alpha. 102 is 40% opacity.
            unavailableAreaPaint.alpha = 102
            // Selected area
            selectedAreaPaint = Paint()
            selectedAreaPaint.style = Paint.Style.FILL
            selectedAreaPaint.color = selectedAttributes.getColor(1, Color.GREEN)
            selectedAreaPaint.alpha = 102
            // Hatching
            unavailableHatchPaint = Paint()
            // With the default spacing of 10, hatch strokes are 1 px wide and bars are 5 px wide.
            unavailableHatchPaint.strokeWidth = hatchSpacing / 10
            unavailableHatchPaint.style = Paint.Style.STROKE
            unavailableHatchPaint.color = selectedAttributes.getColor(3, Color.RED)
            unavailableHatchPaint.alpha = 102
            // Selection bar
            unavailableBarPaint = Paint()
            unavailableBarPaint.strokeWidth = hatchSpacing / 2
            unavailableBarPaint.style = Paint.Style.STROKE
            unavailableBarPaint.color = selectedAttributes.getColor(3, Color.RED)
            // Set the selected hatching paint
            selectedHatchPaint = Paint()
            selectedHatchPaint.style = Paint.Style.STROKE
            selectedHatchPaint.strokeWidth = hatchSpacing / 10
            selectedHatchPaint.color = Color.GREEN
            selectedHatchPaint.alpha = 125
            // Set the selected bar paint
            selectedBarPaint = Paint()
            selectedBarPaint.strokeWidth = hatchSpacing / 2
            selectedBarPaint.style = Paint.Style.STROKE
            selectedBarPaint.color = selectedAttributes.getColor(1, Color.GREEN)
            // Set the slot size in minutes (defaults to 15mins)
            slotLengthMinutes = selectedAttributes.getInt(2, 15)
            // Initialize the events section background paint object.
            eventColumnBGPaint = Paint()
            eventColumnBGPaint.color = styledAttributes.getColor(0, Color.WHITE)
            //Initialize the events section background paint object.
            eventColumnBGPaint = Paint()
            eventColumnBGPaint.color = styledAttributes.getColor(0, Color.WHITE)
            dateFormat = if (is24HourFormat)
                SimpleDateFormat("HH:mm", Locale.getDefault())
            else
                SimpleDateFormat("h:mm a", Locale.getDefault())
        } catch (e: Exception) {
            logMessage(
                "TimeSlotSelectorView",
                "Failed to properly initialize the TimeSlotSelector view due to an invalid typed attribute."
            )
        } finally {
            // This always runs, even after a failure, so the TypedArrays are recycled. The view is
            // also marked to draw, because a ViewGroup otherwise skips its own drawing.
            styledAttributes.recycle()
            selectedAttributes.recycle()
            setWillNotDraw(false)
            // The view passes itself as self, and touches are handled by the companion function.
            setOnTouchListener { v, event -> handleTouch(this, v, event) }
        }
    }

    /**
     * Draws the TimeSlotSelectorView on the canvas.
     *
     * @param canvas The Canvas onto which the TimeSlotSelectorView is drawn.
     */
    override fun draw(canvas: Canvas) {
        // Everything below is drawn after super.draw, so it paints over child views.
        super.draw(canvas)
        //Draw an undercoat on the background of the content
        canvas.drawRect(
            0F, 0F, timeColumnWidth + timeColumnPadding, height.toFloat(), timeColumnBGPaint
        )
        val start = AsyncUtils.floorToInterval(
            slotLengthMinutes, now
        )
        val startMinute = (start[Calendar.HOUR_OF_DAY] * 60) + start[Calendar.MINUTE]
        val pixelsPerMinute = hourHeight / 60
        // Labels are drawn only from the current slot onward, so earlier times of day never
        // appear.
        for (i in (startMinute..1439).step(slotLengthMinutes)) {
            //Calculate the top position of the text based on the number of minutes
            val top: Float =
                (i * pixelsPerMinute) + timeColumnPadding - scrolledBy
            val hour: Int = floor(i / 60.0).toInt()
            val instance: Calendar = Calendar.getInstance()
            instance[Calendar.HOUR_OF_DAY] = hour
            instance[Calendar.MINUTE] = i - (hour * 60)
            var text = ""
            try {
                // If formatting fails, the label is left blank and no exception is raised.
                text = dateFormat.format(instance.time)
            } catch (_: Exception) {
            }
            // Rows at or below the bottom edge are skipped. Rows above the top cannot occur,
            // because the loop starts at the scroll point.
            if (top < height) {
                canvas.drawText(text, timeColumnWidth, top + textHeight, timeTextPaint)
            }
        }
        // Overlay the background of the gridlines
        canvas.drawRect(
            timeColumnWidth + timeColumnPadding,
            0F,
            width.toFloat(),
            height.toFloat(),
            eventColumnBGPaint
        )
        val startTime = AsyncUtils.floorToInterval(
            slotLengthMinutes, now
        )
        val startLineMinute = (startTime[Calendar.HOUR_OF_DAY] * 60) + startTime[Calendar.MINUTE]
        val lineLengthPerMinute = hourHeight / 60
        val startXPos = timeColumnWidth + timeColumnPadding
        val endXPos = width - timeColumnPadding
        // Draw a horizontal separator line at every slot boundary
        for (i in (startLineMinute..1439).step(slotLengthMinutes)) {
            val yPos: Float =
                ((i * lineLengthPerMinute) + timeColumnPadding) - scrolledBy + (textHeight / 2)
            if (yPos < height) {
                canvas.drawLine(
                    startXPos,
                    yPos,
                    endXPos,
                    yPos,
                    hourSeparatorPaint
                )
            }
        }
        // Draw the Unavailable area as a hatched rectangle
        val unavailableAreaStart = timeColumnWidth + timeColumnPadding
        val unavailableAreaEnd = canvas.width - timeColumnPadding
        for (interval in unavailableIntervals) {
            // save and restore limit the clipRect to this one interval. The clip keeps the
            // diagonal hatch lines from spilling outside the block.
            canvas.save()
            val hourHeightPx = hourHeight.toDouble()
            // Only hour and minute are used, so the date part of an interval is ignored. An end at
            // midnight maps to the top of the view, not the bottom.
            val startPixels = (interval.from[Calendar.MINUTE] * (hourHeightPx / 60) +
                    interval.from[Calendar.HOUR_OF_DAY] * hourHeightPx).toFloat()
            val endPixels = (interval.to[Calendar.MINUTE] * (hourHeightPx / 60) +
                    interval.to[Calendar.HOUR_OF_DAY] * hourHeightPx).toFloat()
            val startUnavailable: Float =
                startPixels - scrolledBy + (textHeight / 2 + timeColumnPadding)
            var endUnavailable: Float =
                endPixels - scrolledBy + (textHeight / 2 + timeColumnPadding)
            canvas.clipRect(
                unavailableAreaStart, startUnavailable, unavailableAreaEnd, endUnavailable
            )
            canvas.drawRect(
                unavailableAreaStart,
                startUnavailable,
                unavailableAreaEnd,
                endUnavailable,
                unavailableAreaPaint
            )
            val strokeWidth = unavailableHatchPaint.strokeWidth
            canvas.drawLine(
                unavailableAreaStart + (unavailableHatchPaint.strokeWidth / 2),
                startUnavailable,
                unavailableAreaStart + (unavailableHatchPaint.strokeWidth / 2),
                endUnavailable,
                unavailableBarPaint
            )
            val eventBlockHeight = endUnavailable - startUnavailable
            val eventBlockWidth: Float = unavailableAreaEnd - unavailableAreaStart
            // Diagonal lines run from (lineStartX, lineStartY) to (lineEndX, lineEndY).
            var lineStartY: Float = endUnavailable - hatchSpacing
            var lineEndX: Float = unavailableAreaStart + hatchSpacing
            var lineStartX: Float = unavailableAreaStart
            if (eventBlockHeight > eventBlockWidth) {
                // The following loops will draw the diagonal lines on the unavailable rectangle area
                while (lineEndX < unavailableAreaEnd) {
                    canvas.drawLine(
                        unavailableAreaStart + strokeWidth,
                        lineStartY,
                        lineEndX + strokeWidth,
                        endUnavailable,
                        unavailableHatchPaint
                    )
                    lineEndX += hatchSpacing
                    lineStartY -= hatchSpacing
                }

                // endUnavailable is used as a moving cursor from here on. The fill and bar above
                // have already been drawn with its original value.
                while (endUnavailable > startUnavailable) {
                    canvas.drawLine(
                        lineStartX + strokeWidth,
                        lineStartY,
                        lineEndX + strokeWidth,
                        endUnavailable,
                        unavailableHatchPaint
                    )
                    endUnavailable -= hatchSpacing
                    if (lineStartY > startUnavailable) {
                        lineStartY -= hatchSpacing
                    } else {
                        lineStartX += hatchSpacing
                    }
                }
            } else {
                while (lineStartY > startUnavailable) {
                    canvas.drawLine(
                        unavailableAreaStart + strokeWidth,
                        lineStartY,
                        lineEndX + strokeWidth,
                        endUnavailable,
                        unavailableHatchPaint
                    )
                    lineStartY -= hatchSpacing
                    lineEndX += hatchSpacing
                }

                while (lineStartX < unavailableAreaEnd) {
                    canvas.drawLine(
                        lineStartX + strokeWidth,
                        lineStartY,
                        lineEndX + strokeWidth,
                        endUnavailable,
                        unavailableHatchPaint
                    )
                    lineStartX += hatchSpacing
                    if (lineEndX < unavailableAreaEnd) {
                        lineEndX += hatchSpacing
                    } else {
                        endUnavailable -= hatchSpacing
                    }
                }
            }
            canvas.restore()
        }
        // Draw a bar along the left edge of each available interval
        val selectedAreaStart = timeColumnWidth + timeColumnPadding
        val selectedAreaEnd = canvas.width - timeColumnPadding
        for (interval in availableIntervals) {
            canvas.save()
            val hourHeightPx = hourHeight.toDouble()
            val startPixels = (interval.from[Calendar.MINUTE] * (hourHeightPx / 60) +
                    interval.from[Calendar.HOUR_OF_DAY] * hourHeightPx).toFloat()
            val endPixels = (interval.to[Calendar.MINUTE] * (hourHeightPx / 60) +
                    interval.to[Calendar.HOUR_OF_DAY] * hourHeightPx).toFloat()
            val startSelected: Float =
                startPixels - scrolledBy + (textHeight / 2 + timeColumnPadding)
            val endSelected: Float =
                endPixels - scrolledBy + (textHeight / 2 + timeColumnPadding)
            canvas.clipRect(
                selectedAreaStart, startSelected, selectedAreaEnd, endSelected
            )
            canvas.drawLine(
                selectedAreaStart + (unavailableHatchPaint.strokeWidth / 2),
                startSelected,
                selectedAreaStart + (unavailableHatchPaint.strokeWidth / 2),
                endSelected,
                selectedBarPaint
            )
            canvas.restore()
        }
        // Draw the selection as a filled rect over the Period's area.
        val selection = selectedInterval
        if (selection != null) {
            val selectionAreaStart = timeColumnWidth + timeColumnPadding
            val selectionAreaEnd = canvas.width - timeColumnPadding
            canvas.save()
            val hourHeightPx = hourHeight.toDouble()
            val startPixels = (selection.from[Calendar.MINUTE] * (hourHeightPx / 60) +
                    selection.from[Calendar.HOUR_OF_DAY] * hourHeightPx).toFloat()
            val endPixels = (selection.to[Calendar.MINUTE] * (hourHeightPx / 60) +
                    selection.to[Calendar.HOUR_OF_DAY] * hourHeightPx).toFloat()
            val startSelected: Float =
                startPixels - scrolledBy + (textHeight / 2 + timeColumnPadding)
            val endSelected: Float =
                endPixels - scrolledBy + (textHeight / 2 + timeColumnPadding)
            canvas.clipRect(
                selectionAreaStart, startSelected, selectionAreaEnd, endSelected
            )
            canvas.drawRect(
                selectionAreaStart,
                startSelected,
                selectionAreaEnd,
                endSelected,
                selectedAreaPaint
            )
            canvas.restore()
        }
    }

    /**
     * Supplies a collection of items used to represent the booked periods of the day.
     *
     * Each item becomes an un-available period; the gaps between them become the available periods,
     * which the TimeSlotSelector then renders for the given Date.
     *
     * **NOTE:** You must supply a TimeSlotSelectorView.Callbacks implementation before calling this method.
     *
     * @param entities The items representing the un-available periods of the day.
     * @param appData Custom data supplied by the developer, used during callbacks from the View to relate data objects back to their representing views.
     * @param date A Date object representing the date the TimeSlotSelector should render itself for.
     * @param timezone A TimeZone object representing the time zone to be used when rendering itself.
     */
    fun setAvailabilityPeriods(
        entities: Collection<TimeSlotSelectorEntity>,
        appData: Any,
        date: Date,
        timezone: TimeZone,
    ) {
        //Before proceeding, ensure we've been supplied with callbacks for event propagation.
        if (callbacks == null) {
            throw Exception(
                "You must provide an implementation of TimeSlotSelectorView.Callbacks"
            )
        }
        //Update our internal clock's date to match the provided date (creates "New Day" style changes).
        now.time = date
        now.timeZone = timezone
        this.date = date
        removeAllViews()

        // Set the width of subviews as the remaining width after subtracting the column size
        val contentLargeur = (this.width - (timeColumnWidth + timeColumnPadding)).toInt()
        val start = AsyncUtils.floorToInterval(
            slotLengthMinutes, now
        )
        val hourHeightPx = hourHeight.toDouble()
        // Pre-calculate the amount of padding we should apply, along with our total height
        this.scrolledBy = (start[Calendar.MINUTE] * (hourHeightPx / 60) +
                start[Calendar.HOUR_OF_DAY] * hourHeightPx).toInt() + timeColumnPadding.toInt()
        // This is the height left below the scroll point. With the numbers above it is 2400 - 958
        // = 1442.
        this.viewGroupHeight = (hourHeight * 24).toInt() - this.scrolledBy
        // Set the container position
        addView(container, RelativeLayout.LayoutParams(contentLargeur, viewGroupHeight))
        //Store the Applications's custom data, used during callback.
        this.appData = appData
        //Parse intervals from the Time Slot entities and store them for later use.
        //Map entities to Intervals
        val intervals: List<Interval> = entities.map { entity ->
            val fromCal = Calendar.getInstance(now.timeZone, Locale.getDefault())
            fromCal.time = entity.startTime
            val toCal = Calendar.getInstance(now.timeZone, Locale.getDefault())
            toCal.time = entity.endTime
            //Round intervals down and up to match the lowest rollover amount.
            val minutedFrom: Calendar =
                AsyncUtils.floorToInterval(slotLengthMinutes, fromCal)
            val minutedTo: Calendar = AsyncUtils.ceilToInterval(slotLengthMinutes, toCal)
            //Create the initial interval
            Interval(
                minutedFrom,
                minutedTo
            )
        }
        unavailableIntervals.clear()
        unavailableIntervals.addAll(intervals)

        // Find the unavailable intervals and sort them
        val unavailableIntervals = unavailableIntervals.sortedBy { it.from }
        //Generate the availability periods as inverses of the un-available periods.
        val sliceableIntervals: List<Interval> = if (unavailableIntervals.isNotEmpty()) {
            // Map using indices to avoid IndexOutOfBounds
            val list = unavailableIntervals.mapIndexed { index, baseIntervalInner ->
                val endCal = (baseIntervalInner.to).clone() as Calendar
                // Each gap runs from one unavailable end to the next unavailable start. The last
                // one runs to 23:59.
                val nextStart =
                    (unavailableIntervals.getOrNull(index + 1)?.from?.clone() as? Calendar) ?: run {
                        val calInner = Calendar.getInstance(
                            now.timeZone, Locale.getDefault()
                        )
                        calInner[Calendar.HOUR_OF_DAY] = 23
                        calInner[Calendar.MINUTE] = 59
                        calInner
                    }
                Interval(
                    endCal,
                    nextStart
                )
            }.toMutableList()
            //If our first period does not start at 12:00am, include an additional period for the
            //time from 12:00 am to this point.
            val firstUnavailable = unavailableIntervals.first()
            val firstEndHour = firstUnavailable.from[Calendar.HOUR_OF_DAY]
            val firstEndMinute = firstUnavailable.from[Calendar.MINUTE]
            // The leading gap from 00:00 is appended after the other gaps, so the list is not in
            // time order.
            if (firstEndHour != 0 || firstEndMinute != 0) {
                val firstStart = Calendar.getInstance(now.timeZone, Locale.getDefault())
                firstStart[Calendar.HOUR_OF_DAY] = 0
                firstStart[Calendar.MINUTE] = 0
                val firstEnd = (firstUnavailable.from).clone() as Calendar
                list.add(
                    Interval(
                        firstStart,
                        firstEnd
                    )
                )
            }
            list
        } else {
            // With no booked periods, the whole day from 00:00 to 23:59 is available.
            val fallbackStart = Calendar.getInstance(now.timeZone, Locale.getDefault())
            fallbackStart[Calendar.HOUR_OF_DAY] = 0
            fallbackStart[Calendar.MINUTE] = 0
            val fallbackEnd = Calendar.getInstance(now.timeZone, Locale.getDefault())
            fallbackEnd[Calendar.HOUR_OF_DAY] = 23
            fallbackEnd[Calendar.MINUTE] = 59
            listOf(
                Interval(
                    fallbackStart,
                    fallbackEnd
                )
            )
        }
        //All done! -- Now we can just store our availability periods for later rendering.
        availableIntervals.clear()
        availableIntervals.addAll(sliceableIntervals)
        // This schedules the redraw through the message queue, not immediately.
        postInvalidateDelayed(2L)
    }

    /**
     * Sets the callback implementation to be used by the Time Slot Selector.
     *
     * This should be set before calling setAvailabilityPeriods.
     *
     * @param callbacks An instance of an SelectionCallbacks implementation to be used when callbacks occur.
     */
    fun setCallbacks(callbacks: SelectionCallbacks?) {
        this.callbacks = callbacks
    }

    /**
     * Creates a String representation of Noon.
     *
     * Creates a preformatted String representation of Noon which is used to size the time column.
     */
    fun formatNoonLabel(): String {
        val start = Calendar.getInstance()
        start[Calendar.HOUR_OF_DAY] = 12
        start[Calendar.MINUTE] = 0
        try {
            // The patterns here match dateFormat, so the measured width reflects the drawn labels.
            val formatter = if (is24HourFormat)
                SimpleDateFormat("HH:mm", Locale.getDefault())
            else
                SimpleDateFormat("h:mm a", Locale.getDefault())
            return formatter.format(start.time)
        } catch (_: Exception) {
        }

        // If formatting fails, this returns an empty label, so the time column is only as wide as
        // its padding.
        return ""
    }

    companion object {
        /**
         * Only ACTION_UP changes the selection. Every event still calls performClick and returns
         * true, so the view consumes all touches.
         */
        fun handleTouch(self: TimeSlotSelectorView, v: View, e: MotionEvent): Boolean {
            // Take action based on the event type.
            if (e.action == MotionEvent.ACTION_UP) {
                //Get our initial coordinates.
                val x = e.x
                val y = e.y
                //Ignore events in the time column.
                if (!(x < self.timeColumnWidth + self.timeColumnPadding)) {
                    //Allow for the amount scrolled.
                    val yMod: Double = (y.toDouble() + self.scrolledBy) -
                            (self.textHeight / 2 + self.timeColumnPadding)
                    //Next, we'll calculate the current position relative to the content height in px.
                    val contentHeight: Double = (self.hourHeight * 24).toDouble()
                    //With the current date and calendar set-up.
                    val thisDate: Date = self.date
                    val start: Calendar = Calendar.getInstance(self.now.timeZone, Locale.getDefault())
                    start.time = thisDate
                    start[Calendar.HOUR_OF_DAY] = 0
                    start[Calendar.MINUTE] = 0
                    //Alter the calendar's time based on the hour of the touch; touches above the
                    //content keep midnight.
                    if (yMod <= 0.0) {
                        // Nothing to change.
                    } else if (yMod >= contentHeight) {
                        start[Calendar.HOUR_OF_DAY] = 23
                        start[Calendar.MINUTE] = 59
                    } else {
                        //Map the position within the content linearly onto the hours of the day.
                        val hourOfDay: Double = if (yMod < 0.0) {
                            0.0
                        } else if (yMod > contentHeight) {
                            23.99
                        } else {
                            // This is yMod * 24 / contentHeight, a linear map from pixels
                            // since midnight to fractional hours. With hourHeight 100,
                            // contentHeight is 2400, and yMod 1050 gives 10.5 hours.
                            yMod * 24.0 / contentHeight
                        }
                        //With that, calculate the hour as the integer part, and round the
                        //remainder down for minutes.
                        val hour = floor(hourOfDay).toInt()

                        val hourRemainder = hourOfDay - hour

                        val minutes: Double = if (hourRemainder < 0.0) {
                            0.0
                        } else if (hourRemainder > 1.0) {
                            60.0
                        } else {
                            // This equals hourRemainder * 60. For 10.496 hours, the remainder
                            // 0.496 gives 29.75, which floors to minute 29, so the touch reads as
                            // 10:29.
                            60.0 + (hourRemainder - 1.0) * 60.0
                        }
                        val minute = floor(minutes).toInt()

                        //Apply the new time to the calendar date.
                        start[Calendar.HOUR_OF_DAY] = hour
                        start[Calendar.MINUTE] = minute
                    }
                    //Find out if the touch lies within an unavailable period; if so, keep the selection.
                    var touchedUnavailable = 0L
                    for (interval in self.unavailableIntervals) {
                        // Both ends are inclusive, so a touch exactly on an unavailable period's
                        // start or end counts as unavailable. In that case the selection is left
                        // unchanged.
                        touchedUnavailable += if (start.time.compareTo(interval.from.time) >= 0 &&
                            start.time.compareTo(interval.to.time) <= 0
                        ) 1L else 0L
                    }

                    if (touchedUnavailable == 0L) {
                        val currentSelection = self.selectedInterval
                        val newSelection: Interval
                        //Mutate the current selection in a new Period based on context.
                        if (currentSelection != null) {
                            // A touch before the selection replaces it with the single slot
                            // containing the touch.
                            if (start.time.compareTo(currentSelection.from.time) < 0) {
                                //First Case: (Touched time is before the selection)
                                val slotStart: Calendar =
                                    AsyncUtils.floorToInterval(self.slotLengthMinutes, start)
                                val slotEnd: Calendar =
                                    AsyncUtils.ceilToInterval(self.slotLengthMinutes, start)
                                newSelection = Interval(slotStart, slotEnd)
                            } else if (start.time.compareTo(currentSelection.to.time) > 0) {
                                //Second Case: (Touched time is after selection end)
                                val extendedEnd: Calendar =
                                    AsyncUtils.ceilToInterval(self.slotLengthMinutes, start)
                                var extended = Interval(
                                    currentSelection.from,
                                    extendedEnd
                                )
                                //Count the unavailable periods that start or end inside the extended selection.
                                var overlapping = 0L
                                for (interval in self.unavailableIntervals) {
                                    // The comparisons are strict, so an unavailable period that
                                    // starts exactly at the extended end, or ends exactly at the
                                    // selection start, does not count as overlapping.
                                    val startsInside =
                                        interval.from.time.compareTo(extended.from.time) > 0 &&
                                                interval.from.time.compareTo(extended.to.time) < 0
                                    val endsInside =
                                        interval.to.time.compareTo(extended.from.time) > 0 &&
                                                interval.to.time.compareTo(extended.to.time) < 0
                                    overlapping += if (startsInside || endsInside) 1L else 0L
                                }

                                // Extending across an unavailable period is not allowed. In that
                                // case the selection collapses to the single slot containing the
                                // touch.
                                if (overlapping > 0L) {
                                    val slotStart: Calendar =
                                        AsyncUtils.floorToInterval(self.slotLengthMinutes, start)
                                    val slotEnd: Calendar =
                                        AsyncUtils.ceilToInterval(self.slotLengthMinutes, start)
                                    extended = Interval(slotStart, slotEnd)
                                }
                                newSelection = extended
                            } else {
                                //Third case. Touched time lies within the current selection.
                                //If it is within the last slot of the selection, shrink the selection
                                //down to that slot's start; otherwise cut it at the end of the touched slot.
                                val lastSlotStart: Calendar =
                                    Calendar.getInstance(start.timeZone, Locale.getDefault())
                                lastSlotStart.time = currentSelection.to.time
                                // Calendar is lenient by default, so a negative minute rolls back
                                // into the previous hour. For example, 11:00 minus 15 gives 10:45.
                                lastSlotStart[Calendar.MINUTE] =
                                    lastSlotStart[Calendar.MINUTE] - self.slotLengthMinutes
                                // The last slot runs from to minus one slot up to to, both
                                // inclusive. For a 10:00–11:00 selection, a touch at 10:50 falls
                                // inside it and the end becomes floor(10:50), which is 10:45. A
                                // touch at 10:20 is outside it and the end becomes ceil(10:20),
                                // which is 10:30.
                                val inLastSlot: Boolean =
                                    start.time.compareTo(currentSelection.to.time) <= 0 &&
                                            start.time.compareTo(lastSlotStart.time) >= 0

                                if (inLastSlot) {
                                    val selectionEnd: Calendar =
                                        AsyncUtils.floorToInterval(self.slotLengthMinutes, start)
                                    newSelection =
                                        Interval(
                                            currentSelection.from,
                                            selectionEnd
                                        )
                                } else {
                                    val selectionEnd: Calendar =
                                        AsyncUtils.ceilToInterval(self.slotLengthMinutes, start)
                                    newSelection = Interval(
                                        currentSelection.from,
                                        selectionEnd
                                    )
                                }
                            }
                        } else {
                            //In this case, we've had no prior selection so we'll be creating a fresh
                            //selection ending with the ceil to the slot on which was touched.
                            val selectionEnd: Calendar =
                                AsyncUtils.ceilToInterval(self.slotLengthMinutes, start)
                            val selectionStart: Calendar =
                                Calendar.getInstance(
                                    self.now.timeZone, Locale.getDefault()
                                )
                            selectionStart.time = selectionEnd.time
                            // A new selection is exactly one slot, ending at the ceiling of the
                            // touched time. A touch at 10:07 with 15-minute slots gives
                            // 10:00–10:15.
                            selectionStart[Calendar.MINUTE] =
                                selectionStart[Calendar.MINUTE] - self.slotLengthMinutes

                            newSelection = Interval(selectionStart, selectionEnd)
                        }

                        //Apply the interval as the current selection.
                        self.selectedInterval = newSelection
                        val startTime: Calendar = newSelection.from
                        val endTime: Calendar = newSelection.to
                        if (startTime[Calendar.HOUR_OF_DAY] == endTime[Calendar.HOUR_OF_DAY] &&
                            startTime[Calendar.MINUTE] == endTime[Calendar.MINUTE]
                        ) {
                            //Same start and end time.
                            self.selectedInterval = null
                        }

                        //Also, ensure that whatever the selected time is made to the same day as the dayCalendar
                        val appliedSelection = self.selectedInterval
                        if (appliedSelection != null) {
                            // These Calendar objects are changed in place. In the extend and
                            // shrink cases, from is the same object as the previous selection's
                            // from.
                            appliedSelection.from[Calendar.DAY_OF_YEAR] = self.now[Calendar.DAY_OF_YEAR]
                            appliedSelection.to[Calendar.DAY_OF_YEAR] = self.now[Calendar.DAY_OF_YEAR]
                        }
                        //Finally! Re-draw.
                        self.invalidate()
                    }
                }

                // This runs on every ACTION_UP, including touches in the time column and on
                // unavailable periods. Those cases report the selection unchanged.
                self.callbacks?.onSelectionChanged(self.selectedInterval, self.appData)
            }
            //Call accessibility-related accessibilityClick performer.
            v.performClick()
            //The touch was handled.
            return true
        }
    }
}
