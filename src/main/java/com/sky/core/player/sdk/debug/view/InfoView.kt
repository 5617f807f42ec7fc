/*
 * Draws a titled column of text lines for a debug overlay and sizes itself to fit them. Subclasses
 * supply the title, the slot count and the first slot text. After inflation the slot array is
 * allocated, filled by initialize(), and laid out by redraw() into positioned strings that onDraw
 * paints. redraw() stores the content size, which onMeasure reports back, so a size change
 * triggers a layout pass and an unchanged size only repaints. Slot text is saved to and restored
 * from SavedState by index.
 */
package com.sky.core.player.sdk.debug.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcelable
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.AbsSavedState
import android.view.View
import com.sky.core.player.sdk.debug.VideoDebugEventListener
import kotlin.math.min
import kotlin.properties.Delegates

abstract class InfoView : View, VideoDebugEventListener {

  companion object {
    val COLOR = intArrayOf(0x79, 0x7D, 0x7F)
    const val PADDING = 4F
    const val TITLE_TEXT_SIZE = 12F
    const val ENTRY_TEXT_SIZE = 10F
  }

  private val data: MutableList<TextData> = ArrayList()
  private val titlePaint: TextPaint
  private val entryPaint: TextPaint

  /**
   * Text slots by index; null slots are skipped when laying out. The notNull delegate throws if
   * this is read before onFinishInflate assigns it.
   */
  var entries: Array<String?> by Delegates.notNull()

  /**
   * Content size in pixels from the last redraw(), used by onMeasure as the wanted size.
   */
  private var lastMeasuredWidth = 0F
  private var lastMeasuredHeight = 0F

  constructor (context: Context?) : this(context, null)

  constructor (context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor (
    context: Context?,
    attrs: AttributeSet?,
    defStyle: Int
  ) : this(context, attrs, defStyle, 0)

  constructor (
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    isSaveEnabled = true
    titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      // Sizes are given in dp and scaled by display density; for example, 12dp at density 2.0
      // gives 24px.
      textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        TITLE_TEXT_SIZE,
        resources.displayMetrics
      )
      isFakeBoldText = true
      color = Color.rgb(COLOR[0], COLOR[1], COLOR[2])
    }

    entryPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
      textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        ENTRY_TEXT_SIZE,
        resources.displayMetrics
      )
      isFakeBoldText = true
      color = Color.rgb(COLOR[0], COLOR[1], COLOR[2])
    }
  }

  private fun measureText(text: String, paint: TextPaint): Rect =
    Rect().also { paint.getTextBounds(text, 0, text.length, it) }

  abstract fun entries(): Int

  abstract fun initialize()

  open fun refresh() {
    // no-op
  }

  /**
   * Paints only the positions precomputed by redraw(); nothing is measured here.
   */
  public override fun onDraw(canvas: Canvas) {
    data.forEach {
      canvas.drawText(it.text, it.x, it.y, it.paint)
    }
  }

  public override fun onFinishInflate() {
    super.onFinishInflate()
    // Order matters: the array must exist before initialize() writes slots, and redraw() then
    // measures the filled slots.
    entries = arrayOfNulls(entries())
    initialize()
    redraw()
  }

  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // AT_MOST caps the content size at the parent's limit, EXACTLY takes the parent's size, and
    // UNSPECIFIED uses the content size; for example, content 150px under AT_MOST 100 gives 100.
    val measuredWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
      MeasureSpec.AT_MOST -> min(MeasureSpec.getSize(widthMeasureSpec), lastMeasuredWidth.toInt())
      MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec)
      else -> lastMeasuredWidth.toInt()
    }

    val measuredHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
      MeasureSpec.AT_MOST -> min(
        MeasureSpec.getSize(heightMeasureSpec),
        lastMeasuredHeight.toInt()
      )

      MeasureSpec.EXACTLY -> MeasureSpec.getSize(heightMeasureSpec)
      else -> lastMeasuredHeight.toInt()
    }

    setMeasuredDimension(
      measuredWidth,
      measuredHeight
    )
  }

  internal fun onRestoreInstanceStateInternal(state: Parcelable?) {
    (state as SavedState).textData.forEachIndexed { index, value ->
      entries[index] = value
    }

    refresh()
    redraw()
  }

  internal fun onSaveInstanceStateInternal(): Parcelable? {
    // Built on an empty base rather than on the superclass state, so only the slot text, nulls
    // included, is kept.
    return SavedState(BaseSavedState(AbsSavedState.EMPTY_STATE)).also {
      it.textData = ArrayList<String?>().apply {
        addAll(entries)
      }
    }
  }

  /**
   * Each y is a text baseline: top advances by the text height before the line is added. The title
   * adds one PADDING, each entry two. With zero view padding, a title 20px high lands at y 28, and
   * a following entry 14px high at y 50.
   */
  fun redraw() {
    data.clear()
    var left = PADDING + paddingStart
    var maxWidth = 0F
    var top = PADDING + paddingTop

    var rect = measureText(title(), titlePaint)

    maxWidth = (left + rect.width()).coerceAtLeast(maxWidth)
    top += (rect.height() + PADDING)
    data.add(
      TextData(
        title(),
        left,
        top,
        titlePaint
      )
    )

    entries.filterNotNull().forEach {
      rect = measureText(it, entryPaint)
      maxWidth = (left + rect.width() + PADDING).coerceAtLeast(maxWidth)
      top += (rect.height() + (2 * PADDING))
      data.add(
        TextData(
          it,
          left,
          top,
          entryPaint
        )
      )
    }

    // Closes the box with right padding, plus two PADDING and paddingBottom below the last line.
    maxWidth += PADDING + paddingEnd
    top += (2 * PADDING + paddingBottom)

    // A size change needs a new measure pass; otherwise only a repaint is queued, which
    // postInvalidate allows from any thread.
    if (maxWidth != lastMeasuredWidth || top != lastMeasuredHeight) {
      lastMeasuredWidth = maxWidth
      lastMeasuredHeight = top
      requestLayout()
    } else {
      postInvalidate()
    }
  }

  abstract fun title(): String
}
