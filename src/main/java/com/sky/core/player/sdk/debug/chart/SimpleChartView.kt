/*
 * Draws several line series into the padded view area and can shade each series down to a
 * baseline. Each update rebuilds three things in order: the chart rectangle and baseline, the
 * per-series paths and paints, and the stacked legend entries. The per-series lists are parallel
 * and indexed by series position. onDraw then paints every series from those lists, and onLayout
 * replays the last data so the geometry follows size changes.
 */
package com.sky.core.player.sdk.debug.chart

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue

class SimpleChartView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ChartView(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Sizes are in dp and are converted to pixels with the display metrics; alphas are on a 0-255
     * scale.
     */
    private companion object {
        const val STROKE_WIDTH = 1.5f
        const val STROKE_ALPHA_COLOR = 200
        const val FILL_ALPHA_COLOR = 128
        const val LEGEND_TEXT_SIZE = 11f
        const val LEGEND_PADDING = 2f
    }

    /**
     * These four lists stay the same length and are indexed by series; the fill entries are null
     * for series that are not filled.
     */
    private val chartSeriesStrokePath = mutableListOf<Path>()
    private val chartSeriesStrokePaint = mutableListOf<Paint>()
    private val chartSeriesFillPath = mutableListOf<Path?>()
    private val chartSeriesFillPaint = mutableListOf<Paint?>()
    private val chartSeriesLegend = mutableListOf<TextData>()
    private val chartAreaPath = Path()
    private var chartAreaPaint: Paint

    private var lastData: List<ChartData> = listOf()
    private val chartArea: RectF = RectF()
    private var chartLegendPaint: TextPaint


    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        chartAreaPaint = Paint(
            Paint.ANTI_ALIAS_FLAG
        ).apply {
            style = Paint.Style.STROKE
            color = Color.rgb(ChartData.COLORS[0][0], ChartData.COLORS[0][1], ChartData.COLORS[0][2])
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH, resources.displayMetrics)
        }

        chartLegendPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LEGEND_TEXT_SIZE, resources.displayMetrics)
            isFakeBoldText = true
            color = Color.rgb(ChartData.COLORS[3][0], ChartData.COLORS[3][1], ChartData.COLORS[3][2])
        }
    }

    /**
     * Canvas.clipOutPath only exists from API level 26 (O).
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun clipOutPath(canvas: Canvas, path: Path) {
        canvas.clipOutPath(path)
    }

    private fun drawPath(
        data: ChartData,
        strokePath: Path,
        fillPath: Path?
    ) {

        // Samples are spaced evenly across the full width: with a width of 300 px and 4 samples,
        // they sit at x = left + 0, 100, 200 and 300.
        val segmentWidth = chartArea.width() / (data.samples.size - 1)
        strokePath.reset()

        var start = true
        var lastValueValid = false
        for (i in data.samples.indices) {
            val value = data.samples[i]
            val nextX = chartArea.left + i * segmentWidth
            // Values are scaled against data.max: with a height of 100 px, max 50 and value 25,
            // the point is 50 px above the bottom.
            val nextY = chartArea.bottom - (chartArea.height() * value) / data.max
            if (start) {
                strokePath.moveTo(nextX, nextY)
                start = false
            } else {
                // A value of -1 counts as invalid, so a leading run of -1 samples only moves the
                // pen and draws nothing; filled series count as valid from the start.
                if (lastValueValid) {
                    strokePath.lineTo(nextX, nextY)
                } else {
                    strokePath.moveTo(nextX, nextY)
                }
            }
            // Once a valid sample has been seen, subsequent points are joined
            lastValueValid = lastValueValid || data.style.fill || value != -1.0f
        }

        if (data.style.fill) {
            // The fill copies the stroke outline and runs down to the bottom corners; filling
            // closes the shape back to the first point.
            fillPath?.apply {
                set(strokePath)
                lineTo(chartArea.right, chartArea.bottom)
                lineTo(chartArea.left, chartArea.bottom)
            }
        }
    }

    /**
     * Appends one slot to each of the four parallel lists, so it must be called once per new
     * series index, in index order.
     */
    private fun initializeSerie(style: Style) {

        chartSeriesStrokePath.add(Path())
        chartSeriesStrokePaint.add(Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.STROKE
            strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH, resources.displayMetrics)
        })

        if (style.fill) {
            chartSeriesFillPath.add(Path())
            chartSeriesFillPaint.add(Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.style = Paint.Style.FILL
            })
        } else {
            chartSeriesFillPath.add(null)
            chartSeriesFillPaint.add(null)
        }
    }

    /**
     * Finds the nearest filled series after i, so onDraw can clip it out and keep later fills from
     * being shaded twice.
     */
    private fun nextSeriesFillPath(i: Int): Path? {
        for (j in i + 1 until chartSeriesFillPath.size) {
            val path = chartSeriesFillPath[j]
            if (path != null) {
                return path
            }
        }
        return null
    }

    private fun updateChartArea(data: List<ChartData>) {
        // Resize
        chartArea.set(
            paddingStart.toFloat(),
            paddingTop.toFloat(),
            width.toFloat() - paddingEnd,
            height.toFloat() - paddingBottom
        )

        // Redraw
        chartAreaPath.reset()
        // The baseline runs along the bottom edge of the chart area and is drawn last, above the
        // series.
        chartAreaPath.moveTo(chartArea.left, chartArea.bottom)
        chartAreaPath.lineTo(chartArea.right, chartArea.bottom)

        // Use the colour of the last filled series
        if (data.isNotEmpty()) {
            data.lastOrNull {
                it.style.fill
            }?.run {
                chooseColor(style, 0).apply {
                    chartAreaPaint.color = Color.rgb(this[0], this[1], this[2])
                }
            }
            // If data is not empty but no series is filled, the baseline keeps its previous
            // colour.
            return
        }
        chartAreaPaint.color = Color.rgb(ChartData.COLORS[0][0], ChartData.COLORS[0][1], ChartData.COLORS[0][2])
    }

    private fun updateChartLegend(data: List<ChartData>) {

        chartSeriesLegend.clear()

        var offset = 0f
        val legendShiftPixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, LEGEND_PADDING, resources.displayMetrics)
        // Entries are stacked downward from the top: with text 12 px tall and 4 px of padding, the
        // baselines fall at y = 12 and y = 28. Series without a legend are skipped and take up no
        // space, but the colour still uses the series position i.
        data.forEachIndexed { i, item ->
            val legend = item.legend ?: return@forEachIndexed
            val bounds = Rect().apply {
                chartLegendPaint.getTextBounds(legend, 0, legend.length, this)
            }
            val legendData = TextData(
                text = legend,
                x = chartArea.left,
                y = offset + bounds.height(),
                color = chooseColor(data[i].style, i).let { Color.rgb(it[0], it[1], it[2]) }
            )
            chartSeriesLegend.add(legendData)
            offset += bounds.height() + legendShiftPixel
        }

    }

    private fun updateChartSeries(data: List<ChartData>) {
        val nSeries = data.size

        // Caches are reset when the number of series shrinks. Otherwise they only grow as new
        // indices appear.
        if (nSeries < chartSeriesStrokePath.size) {
            chartSeriesStrokePath.clear()
            chartSeriesStrokePaint.clear()
            chartSeriesFillPath.clear()
            chartSeriesFillPaint.clear()
        }

        for (i in 0 until nSeries) {
            if (i >= chartSeriesStrokePath.size) {
                initializeSerie(data[i].style)
            }

            // The stroke and the fill share the RGB values; the fill is more transparent (128
            // against 200), so the lines stay visible over the shading.
            chooseColor(data[i].style, i).also { colors ->

                chartSeriesStrokePaint[i].color = Color.argb(
                    STROKE_ALPHA_COLOR,
                    colors[0],
                    colors[1],
                    colors[2]
                )

                chartSeriesFillPaint[i]?.color = Color.argb(
                    FILL_ALPHA_COLOR,
                    colors[0],
                    colors[1],
                    colors[2]
                )

            }

            drawPath(
                data[i],
                chartSeriesStrokePath[i],
                chartSeriesFillPath[i]
            )
        }
    }

    /**
     * Each series draws its fill before its stroke, so the line appears above its own shading.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until chartSeriesStrokePath.size) {
            val fillPaint = chartSeriesFillPaint[i]
            if (fillPaint != null) {
                val fillPath = chartSeriesFillPath[i]
                if (fillPath != null) {
                    // save and restore limit the clip to this fill, so the stroke and later series
                    // are drawn without it.
                    canvas.save()
                    nextSeriesFillPath(i)?.run {
                        clipOutPath(canvas, this)
                    }
                    canvas.drawPath(
                        fillPath,
                        fillPaint
                    )
                    canvas.restore()
                }
            }

            canvas.drawPath(
                chartSeriesStrokePath[i],
                chartSeriesStrokePaint[i]
            )

            chartSeriesLegend.forEach {
                chartLegendPaint.color = it.color
                canvas.drawText(
                    it.text,
                    it.x,
                    it.y,
                    chartLegendPaint
                )
            }
        }
        canvas.drawPath(chartAreaPath, chartAreaPaint)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Replays the last data so the paths are recomputed for the new size and padding.
        update(lastData)
    }

    override fun update(data: List<ChartData>) {
        // The chart area is set first, because the series and legend calculations read chartArea.
        updateChartArea(data)
        updateChartSeries(data)
        updateChartLegend(data)
        // postInvalidate schedules the redraw rather than drawing here; lastData is kept so
        // onLayout can replay it.
        postInvalidate()
        lastData = data
    }
}
