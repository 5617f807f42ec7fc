/*
 * A debug overlay that samples device and playback statistics once per SAMPLING_INTERVAL, turns
 * them into chart series and draws them on ChartView children looked up by tag. startSampling
 * builds collector and transformer pairs and registers them, plus every InfoView in the layout,
 * with the provider. It then runs a ticker loop on the IO dispatcher that collects, transforms and
 * redraws on each tick. samples and charData are shared between that loop and calls from other
 * threads, so every access to them holds dataLock. stopSampling undoes this, and an orientation
 * change re-inflates the layout while carrying InfoView state across.
 */
package com.sky.core.player.sdk.debug

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Parcelable
import android.telephony.TelephonyManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sky.core.player.sdk.R
import com.sky.core.player.sdk.common.PlayerState
import com.sky.core.player.sdk.debug.chart.ChartData
import com.sky.core.player.sdk.debug.chart.ChartView
import com.sky.core.player.sdk.debug.stats.BufferHealthDataCollector
import com.sky.core.player.sdk.debug.stats.CpuDataCollector
import com.sky.core.player.sdk.debug.stats.Data
import com.sky.core.player.sdk.debug.stats.DataCollector
import com.sky.core.player.sdk.debug.stats.MemoryDataCollector
import com.sky.core.player.sdk.debug.stats.NetworkDataCollector
import com.sky.core.player.sdk.debug.stats.SignalDataCollector
import com.sky.core.player.sdk.debug.transform.BufferHealthDataTransformer
import com.sky.core.player.sdk.debug.transform.CpuDataTransformer
import com.sky.core.player.sdk.debug.transform.DataTransformer
import com.sky.core.player.sdk.debug.transform.MemoryDataTransformer
import com.sky.core.player.sdk.debug.transform.NetworkDataTransformer
import com.sky.core.player.sdk.debug.transform.SignalDataTransformer
import com.sky.core.player.sdk.debug.util.FixedSizeStack
import com.sky.core.player.sdk.debug.view.InfoView
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import java.util.Stack

/**
 * The JvmOverloads constructor gives the view the constructor shapes Android expects when it is
 * created from XML or from code.
 */
class DebugVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), VideoDebugEventListener {

    /**
     * A non-null value means sampling is running: startSampling uses it to avoid starting a second
     * loop, and onConfigurationChanged uses it to decide whether to re-register listeners.
     */
    private var tickerChannel: ReceiveChannel<Unit>? = null
    /**
     * When this is null, no listeners are registered or unregistered, but sampling and drawing
     * still run.
     */
    internal var videoDebugEventProvider: VideoDebugEventProvider? = null

    /**
     * The ticker loop and every collect call run on this scope, so redraw is reached off the main
     * thread.
     */
    private val asyncCoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Reading this before reset first assigns it throws IllegalStateException; stopSampling later
     * replaces it with an empty map rather than clearing it.
     */
    private var collectors: Map<DataCollector<*>, DataTransformer<*>> by Delegates.notNull()
    /**
     * Holds one window of recent samples per collector; null entries are placeholders for ticks
     * with no real sample yet.
     */
    private val samples = mutableMapOf<DataCollector<*>, FixedSizeStack<Data?>>()
    /**
     * Maps each collector's tag() to its chart series and is rebuilt from scratch by prepareData.
     */
    private var charData = mutableMapOf<String, List<ChartData>>()
    /**
     * Guards both samples and charData, which the IO loop writes while other callers clear them.
     */
    private val dataLock = Any()

    private var lastOrientation: Int = 0

    init {
        inflateAndComputeInsets()
        // Records the starting orientation so onConfigurationChanged can tell a rotation apart
        // from other configuration changes.
        lastOrientation = resources.configuration.orientation
    }

    private fun inflateAndComputeInsets() {
        LayoutInflater.from(context).inflate(R.layout.debug_video_view, this, true)
        // Pushes any existing charData into the freshly inflated charts, which matters when the
        // layout is re-inflated after a rotation.
        redraw()
    }

    internal fun startSampling() {
        if (tickerChannel == null) {
            // reset must finish before the loop starts, because the loop reads collectors and
            // samples on its first tick.
            reset()
            // With the default initial delay equal to the interval, the first tick arrives about
            // 1000 ms after start and then once every 1000 ms.
            tickerChannel = ticker(
                delayMillis = SAMPLING_INTERVAL,
                context = asyncCoroutineScope.coroutineContext
            )
            asyncCoroutineScope.launch {
                // Cancelling this channel in stopSampling ends the for loop and with it this
                // coroutine.
                tickerChannel?.let { channel ->
                    for (event in channel) {
                        // The order is fixed: a new sample must be pushed before transforming, and
                        // the series must be rebuilt before drawing.
                        collectData()
                        prepareData()
                        redraw()
                    }
                }
            }
        }
    }

    internal fun stopSampling() {
        tickerChannel?.cancel()
        tickerChannel = null
        val provider = videoDebugEventProvider
        if (provider != null) {
            // Collector listeners are removed first, then every InfoView found by an iterative
            // depth-first walk of the view tree.
            collectors.keys.forEach { provider.unregisterVideoDebugEventListener(it) }
            val stack = Stack<View>()
            stack.addAll((0 until childCount).map { getChildAt(it) })
            while (!stack.isEmpty()) {
                when (val child = stack.pop()) {
                    is InfoView -> {
                        provider.unregisterVideoDebugEventListener(child)
                    }
                    is ViewGroup -> {
                        stack.addAll((0 until child.childCount).map { child.getChildAt(it) })
                    }
                }
            }
        }
        // Charts are cleared even when there is no provider, so a stopped view shows no stale
        // series.
        val stack = Stack<View>()
        stack.addAll((0 until childCount).map { getChildAt(it) })
        while (!stack.isEmpty()) {
            when (val child = stack.pop()) {
                is ChartView -> {
                    child.clear()
                }
                is ViewGroup -> {
                    stack.addAll((0 until child.childCount).map { child.getChildAt(it) })
                }
            }
        }
        // With an empty map, a tick already in flight collects nothing.
        this.collectors = mapOf()
        synchronized(dataLock) {
            samples.clear()
            charData.clear()
        }
    }

    private suspend fun collectData() {
        // Each collector's collect() runs in its own async block, and the results are awaited
        // together as (collector, data) pairs.
        val d = collectors.map { c ->
            asyncCoroutineScope.async { c.key to c.key.collect() }
        }.awaitAll()
        synchronized(dataLock) {
            d.forEach { pair ->
                samples[pair.first]?.push(pair.second)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun prepareData() {
        synchronized(dataLock) {
            // Clearing first means tags of collectors that are no longer present drop out of the
            // chart data.
            charData.clear()
            samples.forEach { s ->
                charData[s.key.tag()] = collectors[s.key]?.let {
                    (it as DataTransformer<Data>).transform(s.value as Stack<Data>)
                } ?: emptyList()
            }
        }
    }

    private fun redraw() {
        synchronized(dataLock) {
            charData.keys.forEach { key ->
                val chart: ChartView? = findViewWithTag(key)
                if (chart != null) {
                    charData[key]?.let {
                        chart.update(it)
                        // postInvalidate is used because this normally runs on the IO thread, not
                        // the UI thread.
                        chart.postInvalidate()
                    }
                }
            }
        }
    }

    private fun reset() {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifiManager =
            context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Builds five fresh pairs on every start; the buffer-health collector is given
        // SAMPLING_INTERVAL.
        val collectorMap = mapOf<DataCollector<*>, DataTransformer<*>>(
            CpuDataCollector() to CpuDataTransformer(),
            MemoryDataCollector(activityManager) to MemoryDataTransformer(),
            NetworkDataCollector() to NetworkDataTransformer(),
            SignalDataCollector(
                connectivityManager,
                wifiManager,
                telephonyManager
            ) to SignalDataTransformer(),
            BufferHealthDataCollector(SAMPLING_INTERVAL) to BufferHealthDataTransformer()
        )

        val provider = videoDebugEventProvider
        if (provider != null) {
            // Collectors are registered as listeners before being stored, so they can receive
            // player events from the first tick onward.
            collectorMap.keys.forEach {
                provider.registerVideoDebugEventListener(it)
            }
            val stack = Stack<View>()
            stack.addAll((0 until childCount).map { getChildAt(it) })
            while (!stack.isEmpty()) {
                when (val child = stack.pop()) {
                    is InfoView -> {
                        provider.registerVideoDebugEventListener(child)
                    }
                    is ViewGroup -> {
                        stack.addAll((0 until child.childCount).map { child.getChildAt(it) })
                    }
                }
            }
        }

        collectors = collectorMap

        // Each collector starts with a full window of empty samples.
        synchronized(dataLock) {
            collectors.forEach {
                // With MAX_SAMPLES of 60, each window starts as 60 nulls.
                samples[it.key] = FixedSizeStack<Data?>(MAX_SAMPLES).apply {
                    repeat(MAX_SAMPLES) {
                        add(null)
                    }
                }
            }
        }
        // Builds an initial series from the placeholder windows; drawing waits for the first tick.
        prepareData()
    }

    /**
     * Each pair is a view id and its saved state; ids absent from the new layout find no view and
     * are skipped.
     */
    private fun restoreState(state: List<Pair<Int, Parcelable?>>) {
        state.forEach { s ->
            findViewById<InfoView>(s.first)?.onRestoreInstanceStateInternal(s.second)
        }
    }

    /**
     * Only InfoViews with saving enabled, a real id and non-null saved state are included.
     */
    private fun saveState(): List<Pair<Int, Parcelable>> {
        val state = mutableListOf<Pair<Int, Parcelable>>()
        val stack = Stack<View>()
        stack.addAll((0 until childCount).map { getChildAt(it) })
        while (!stack.isEmpty()) {
            when (val child = stack.pop()) {
                is InfoView -> {
                    if (child.isSaveEnabled && child.id != View.NO_ID) {
                        child.onSaveInstanceStateInternal()?.let {
                            state.add(child.id to it)
                        }
                    }
                }
                is ViewGroup -> {
                    stack.addAll((0 until child.childCount).map { child.getChildAt(it) })
                }
            }
        }
        return state
    }

    override fun onTrackSelectionChanged(
        type: Int,
        id: String?,
        format: String?,
        autoSelected: Boolean,
        properties: Map<String, Any>
    ) {
        // Forwards to the VideoDebugEventListener implementation; the neighbouring overrides do
        // the same for their events.
        super.onTrackSelectionChanged(type, id, format, autoSelected, properties)
    }

    override fun onTrackBitrateChanged(type: Int, bitrate: Int) {
        super.onTrackBitrateChanged(type, bitrate)
    }

    override fun onVideoFrameRateChanged(frameRate: Float) {
        super.onVideoFrameRateChanged(frameRate)
    }

    override fun onVideoFramesPerSecondChanged(fps: Float) {
        super.onVideoFramesPerSecondChanged(fps)
    }

    override fun onVideoFramesDroppedChanged(totalFramesDropped: Int) {
        super.onVideoFramesDroppedChanged(totalFramesDropped)
    }

    override fun onVideoSizeChanged(width: Int, height: Int, pixelAspectRatio: Float) {
        super.onVideoSizeChanged(width, height, pixelAspectRatio)
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
    }

    override fun onPlayerStateChanged(newState: PlayerState) {
        super.onPlayerStateChanged(newState)
    }

    override fun onBufferChanged(
        bufferedDurationMs: Long,
        bufferedPositionMs: Long,
        positionMs: Long
    ) {
        super.onBufferChanged(bufferedDurationMs, bufferedPositionMs, positionMs)
    }

    override fun onVideoDurationChanged(durationMs: Long) {
        super.onVideoDurationChanged(durationMs)
    }

    override fun onLiveEdgeDeltaChanged(liveEdgeDeltaMs: Long) {
        // Fans the live-edge delta out to every InfoView anywhere in the layout.
        val stack = Stack<View>()
        stack.addAll((0 until childCount).map { getChildAt(it) })
        while (!stack.isEmpty()) {
            when (val child = stack.pop()) {
                is InfoView -> {
                    child.onLiveEdgeDeltaChanged(liveEdgeDeltaMs)
                }
                is ViewGroup -> {
                    stack.addAll((0 until child.childCount).map { child.getChildAt(it) })
                }
            }
        }
    }

    override fun onDrmInfoChanged(
        scheme: String,
        widevineInfo: String,
        preferredKeyService: String,
        securityLevel: String
    ) {
        super.onDrmInfoChanged(scheme, widevineInfo, preferredKeyService, securityLevel)
    }

    override fun onNoDrmInfoAvailable(isAvailable: Boolean) {
        super.onNoDrmInfoAvailable(isAvailable)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only a real orientation change rebuilds the layout; other configuration changes just
        // update lastOrientation.
        if (lastOrientation != newConfig.orientation) {
            // State must be captured before removeAllViews discards the current InfoViews.
            val state = saveState()
            val provider = videoDebugEventProvider
            if (provider != null) {
                val stack = Stack<View>()
                stack.addAll((0 until childCount).map { getChildAt(it) })
                while (!stack.isEmpty()) {
                    when (val child = stack.pop()) {
                        is InfoView -> {
                            // The old InfoViews are unregistered because they are about to be
                            // removed from the layout.
                            provider.unregisterVideoDebugEventListener(child)
                        }
                        is ViewGroup -> {
                            stack.addAll((0 until child.childCount).map { child.getChildAt(it) })
                        }
                    }
                }
            }

            // Re-inflate the layout for the new orientation, carrying over the info views' state.
            removeAllViews()
            // Re-inflating also calls redraw, which refills the new charts from the current
            // charData.
            inflateAndComputeInsets()
            restoreState(state)

            val newProvider = videoDebugEventProvider
            // The new InfoViews are registered only while sampling runs, which matches what reset
            // does on start.
            if (newProvider != null && tickerChannel != null) {
                val stack = Stack<View>()
                stack.addAll((0 until childCount).map { getChildAt(it) })
                while (!stack.isEmpty()) {
                    when (val child = stack.pop()) {
                        is InfoView -> {
                            newProvider.registerVideoDebugEventListener(child)
                        }
                        is ViewGroup -> {
                            stack.addAll((0 until child.childCount).map { child.getChildAt(it) })
                        }
                    }
                }
            }
        }
        lastOrientation = newConfig.orientation
    }

    companion object {
        /**
         * Ticker period and buffer-health interval, in milliseconds.
         */
        const val SAMPLING_INTERVAL = 1_000L
        /**
         * At 60 samples of 1000 ms each, every chart covers about one minute.
         */
        private const val MAX_SAMPLES = 60
    }
}
