/*
 * Draws a signal-strength indicator from the third ChartData: up to five concentric circles around
 * the padded area's bottom-left corner, clipped to quarter circles. The number of circles follows
 * that series' last sample. It also draws legends at the top right, the third series' legend at
 * the bottom right, and a baseline. update fills chartArea first, because the text and circle
 * steps read it. Then it rebuilds textData and the paths, and posts a redraw. onLayout replays
 * lastData so the geometry follows size changes.
 */
package com.sky.core.player.sdk.debug.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue

class SignalChartView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ChartView(context, attrs, defStyleAttr, defStyleRes) {

    private companion object {
        const val FILL_ALPHA_COLOR = 128

        const val STROKE_ALPHA_COLOR = 200

        const val STROKE_WIDTH = 1.5f

        const val TEXT_PADDING = 2f

        const val TEXT_SIZE = 11f
    }

    /**
     * Cleared by updateTextData on each update; updateSignalStrength then appends the bottom
     * legend.
     */
    private val textData: MutableList<TextData> = mutableListOf()

    private val chartAreaPath = Path()
    /**
     * One path per level. Path i gets radius i/4 of the area's shorter side, so path 0 is a
     * zero-radius circle.
     */
    private val levelPath: MutableList<Path> = mutableListOf()

    private var lastData: List<ChartData> = emptyList()

    private var chartAreaPaint: Paint
    private var textPaint: TextPaint
    private var levelStrokePaint: Paint
    private var levelFillPaint: Paint

    private val chartArea = RectF()

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        chartAreaPaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
            paint.style = Paint.Style.STROKE
            paint.color = Color.rgb(
                ChartData.COLORS[ChartData.DEFAULT_COLOR][0],
                ChartData.COLORS[ChartData.DEFAULT_COLOR][1],
                ChartData.COLORS[ChartData.DEFAULT_COLOR][2]
            )
            paint.strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH, resources.displayMetrics
            )
        }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).also { paint ->
            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE, resources.displayMetrics
            )
            paint.isFakeBoldText = true
            paint.color = Color.rgb(
                ChartData.COLORS[ChartData.TEXT_COLOR][0],
                ChartData.COLORS[ChartData.TEXT_COLOR][1],
                ChartData.COLORS[ChartData.TEXT_COLOR][2]
            )
        }
        levelStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).also { paint ->
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH, resources.displayMetrics
            )
        }
        levelFillPaint = Paint(levelStrokePaint).also { paint ->
            paint.style = Paint.Style.FILL
        }
        for (i in 0..4) {
            levelPath.add(Path())
        }
    }

    /**
     * Before layout, width and height are 0, so the area can be empty until onLayout calls update
     * again.
     */
    private fun updateChartArea(data: List<ChartData>) {
        chartArea.set(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            width - paddingEnd.toFloat(),
            height - paddingBottom.toFloat()
        )

        chartAreaPath.apply {
            reset()
            moveTo(chartArea.left, chartArea.bottom)
            lineTo(chartArea.right, chartArea.bottom)
        }

        // The baseline takes the third series' color. With fewer than three series it keeps its
        // previous color.
        if (data.size >= 3) {
            val color = chooseColor(data[2].style, ChartData.DEFAULT_COLOR)
            chartAreaPaint.color = Color.rgb(
                color[0],
                color[1],
                color[2]
            )
        }
    }

    private fun updateSignalStrength(data: List<ChartData>) {
        if (data.size >= 3) {
            val wifiData = data[2]

            val color = chooseColor(wifiData.style, ChartData.DEFAULT_COLOR)
            levelStrokePaint.color = Color.argb(
                STROKE_ALPHA_COLOR,
                color[0],
                color[1],
                color[2]
            )

            levelFillPaint.color = Color.argb(
                FILL_ALPHA_COLOR,
                color[0],
                color[1],
                color[2]
            )

            // Path i is drawn when i <= level. For level 2.6, i = 0, 1, 2 are drawn with radii 0,
            // cSize/4 and cSize/2. A negative level, such as NO_DATA, draws none. With no samples,
            // the paths keep their previous shapes.
            wifiData.samples.lastOrNull()?.let { level ->
                val cSize = chartArea.width().coerceAtMost(chartArea.height())
                val left = chartArea.left
                val bottom = chartArea.bottom
                levelPath.forEachIndexed { i, path ->
                    path.reset()
                    if (i <= level) {
                        path.addCircle(left, bottom, cSize * i / 4, Path.Direction.CW)
                    }
                }
            }

            wifiData.legend?.let { sText ->
                val pad = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, TEXT_PADDING, resources.displayMetrics
                )
                val textBounds = Rect()
                textPaint.getTextBounds(sText, 0, sText.length, textBounds)

                // x right-aligns the text 2 * pad from the right edge, and y puts the baseline 2 *
                // pad above the bottom.
                textData.add(
                    TextData(
                        sText,
                        chartArea.right - textBounds.width() - 2 * pad,
                        chartArea.bottom - 2 * pad,
                        Color.rgb(
                            ChartData.COLORS[ChartData.TEXT_COLOR][0],
                            ChartData.COLORS[ChartData.TEXT_COLOR][1],
                            ChartData.COLORS[ChartData.TEXT_COLOR][2]
                        )
                    )
                )
            }
        } else {
            // Fewer than three series removes every circle.
            levelPath.forEach {
                it.reset()
            }
        }
    }

    /**
     * Returns the vertical space used, the text height plus pad, so the next legend sits below
     * this one. Returns 0 when the legend is null, so nothing is added.
     */
    private fun updateSingleTextData(data: ChartData, offset: Float): Float {
        var textOffset = 0f
        data.legend?.let { sText ->
            val pad = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, TEXT_PADDING, resources.displayMetrics
            )
            val textBounds = Rect()
            textPaint.getTextBounds(sText, 0, sText.length, textBounds)

            textData.add(
                TextData(
                    sText,
                    chartArea.right - textBounds.width() - 2 * pad,
                    chartArea.top + offset + textBounds.height() + pad,
                    Color.rgb(
                        ChartData.COLORS[ChartData.TEXT_COLOR][0],
                        ChartData.COLORS[ChartData.TEXT_COLOR][1],
                        ChartData.COLORS[ChartData.TEXT_COLOR][2]
                    )
                )
            )
            textOffset = textBounds.height() + pad
        }

        return textOffset
    }

    private fun updateTextData(data: List<ChartData>): Float {
        textData.clear()
        var topOffset = 0f
        // Skips the last series, whose legend updateSignalStrength places at the bottom. For an
        // empty list, 0 until -1 is an empty range.
        for (i in 0 until data.size - 1) {
            topOffset += updateSingleTextData(data[i], topOffset)
        }
        return topOffset
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        // The clip cuts the circles centered on the corner down to quarter circles. Restoring
        // afterwards keeps the text and baseline unclipped.
        canvas.clipRect(chartArea)
        levelPath.forEach {
            canvas.drawPath(it, levelFillPaint)
            canvas.drawPath(it, levelStrokePaint)
        }
        canvas.restore()

        textData.forEach {
            canvas.drawText(it.text, it.x, it.y, textPaint)
        }

        canvas.drawPath(chartAreaPath, chartAreaPaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Rebuilds the area, text and circles for the new bounds from the last data passed in.
        update(lastData)
    }

    override fun update(data: List<ChartData>) {
        updateChartArea(data)
        updateTextData(data)
        updateSignalStrength(data)
        // postInvalidate may be called off the UI thread. The list is kept so that onLayout can
        // replay it.
        postInvalidate()
        lastData = data
    }
}
