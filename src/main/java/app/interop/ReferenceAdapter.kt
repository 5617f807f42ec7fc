/*
 * Wraps a bound receiver and an integer variant as a one-argument Kotlin function, so header
 * lookups, a picture-caching draw callback, a text key handler, a pull handler, a property setter
 * and player event handlers can all be passed wherever a Function1 is expected. Each public
 * constructor fixes the receiver and the variant, and supplies the owner class, name and signature
 * that the FunctionReferenceImpl base keeps as reference metadata. invoke switches on variant
 * alone. Each branch casts the receiver and the argument to the types it needs and calls the
 * matching method. The metadata plays no part in choosing which method runs.
 */
package app.interop

import android.graphics.Picture
import androidx.compose.foundation.draganddrop.a_2
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.tooling.b
import com.comcast.helio.subscription.AudioCapabilitiesChangedEvent
import com.comcast.helio.subscription.BitrateChangedEvent
import com.comcast.helio.subscription.BufferingEvent
import com.comcast.helio.subscription.DroppedFramesEvent
import com.comcast.helio.subscription.LoadErrorEvent
import com.comcast.helio.subscription.MetaDataEvent
import com.comcast.helio.subscription.PlayStartedEvent
import com.comcast.helio.subscription.PlayStateChangedEvent
import com.comcast.helio.subscription.PlayerErrorEvent
import com.comcast.helio.subscription.PositionDiscontinuityEvent
import com.comcast.helio.subscription.SeekEvent
import com.comcast.helio.subscription.ThumbnailDataEvent
import com.comcast.helio.subscription.TimelineChangedEvent
import com.comcast.helio.subscription.TracksChangedEvent
import com.comcast.helio.subscription.VideoFramesPerSecondChangedEvent
import com.comcast.helio.subscription.VideoSizeChangedEvent
import com.comcast.helio.subscription.VolumeChangedEvent
import com.comcast.helio.subscription.WarningEvent
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayCallback
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayCheckImpl
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import drawing.PictureDrawLambda
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.KMutableProperty0

/**
 * A bound one-argument function reference; [variant] selects the target
 * function that [invoke] calls on the bound receiver.
 */
class ReferenceAdapter private constructor(
    _delegate: Any?,
    __owner: Class<*>,
    __name: String,
    __signature: String,
    @JvmField val variant: Int
) : FunctionReferenceImpl(1, _delegate, __owner, __name, __signature, 0), kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Variant 17 with a b receiver. The invoke branch treats that receiver as a KMutableProperty0
     * and sets it.
     */
    constructor(property: b) : this(
        property, KMutableProperty0::class.java, "set", "set(Ljava/lang/Object;)V", 17,
    )

    /**
     * Variant 7: invoke passes the KeyEvent argument to process and returns the result of that
     * call.
     */
    constructor(input: TextFieldKeyInput) : this(
        input, TextFieldKeyInput::class.java, "process",
        "process-ZmokQxo(Landroid/view/KeyEvent;)Z", 7,
    )

    /**
     * Variant 6: each invoke puts a new Picture into the receiver's a field before it registers
     * drawing, as shown in that branch.
     */
    constructor(callback: a_2) : this(
        callback, a_2::class.java, "cachePicture",
        "cachePicture(Landroidx/compose/ui/draw/CacheDrawScope;)Landroidx/compose/ui/draw/DrawResult;", 6,
    )

    /**
     * Records getAll for variants 1 and 5 and get for any other value. Only variants 0, 1, 4 and 5
     * reach an invoke branch that casts the receiver to Headers. For example, variant 4 records
     * get, and invoke calls Headers.get.
     */
    constructor(headers: Headers, variant: Int) : this(
        headers, Headers::class.java,
        if (variant == 1 || variant == 5) "getAll" else "get",
        if (variant == 1 || variant == 5) "getAll(Ljava/lang/String;)Ljava/util/List;"
        else "get(Ljava/lang/String;)Ljava/lang/String;", variant,
    )

    /**
     * Records getAll only for variant 3 and get otherwise. Variants 2 and 3 are the only invoke
     * branches that cast the receiver to HeadersBuilder.
     */
    constructor(builder: HeadersBuilder, variant: Int) : this(
        builder, HeadersBuilder::class.java,
        if (variant == 3) "getAll" else "get",
        if (variant == 3) "getAll(Ljava/lang/String;)Ljava/util/List;"
        else "get(Ljava/lang/String;)Ljava/lang/String;", variant,
    )

    /**
     * Same receiver and target as the one-argument b constructor, but with variant 21. marker is
     * never read; it only gives this overload a distinct signature.
     */
    constructor(property: b, marker: Byte) : this(
        property, KMutableProperty0::class.java, "set", "set(Ljava/lang/Object;)V", 21,
    )

    /**
     * Kotlin chooses the most specific overload, so a receiver statically typed as Headers or
     * HeadersBuilder goes to those constructors rather than this one. Here referenceOf supplies
     * the metadata; for example, variant 13 records PlayerEngineItemImpl.handleLoadErrorEvent.
     */
    constructor(target: Any?, variant: Int) : this(target, referenceOf(variant), variant)

    /**
     * Unpacks the Triple into the primary constructor, because a delegating constructor call
     * cannot first store a local value.
     */
    private constructor(target: Any?, reference: Triple<Class<*>, String, String>, variant: Int) : this(
        target, reference.first, reference.second, reference.third, variant,
    )

    /**
     * A receiver or argument of the wrong type throws ClassCastException here and not at
     * construction, since the Any? constructor accepts any receiver. Variants 0 to 5 return the
     * header string or list, or null when the name is absent.
     */
    override fun invoke(p0: Any?): Any? = when (variant) {
        0 -> (receiver as Headers).get(p0 as String)
        1 -> (receiver as Headers).getAll(p0 as String)
        2 -> (receiver as HeadersBuilder).get(p0 as String)
        3 -> (receiver as HeadersBuilder).getAll(p0 as String)
        4 -> (receiver as Headers).get(p0 as String)
        5 -> (receiver as Headers).getAll(p0 as String)
        // Each call creates a fresh Picture and stores it in the receiver's a field, replacing any
        // earlier one, before the content drawing is registered.
        6 -> {
            val scope = p0 as CacheDrawScope
            val target = receiver as a_2
            val picture = Picture()
            target.a = picture
            // toInt truncates toward zero rather than rounding; for example, a 100.7 by 50.2 scope
            // gives a width of 100 and a height of 50.
            val width = scope.size.width.toInt()
            val height = scope.size.height.toInt()
            // invoke returns the DrawResult from onDrawWithContent for variant 6.
            scope.onDrawWithContent(PictureDrawLambda(width, height, 1, picture))
        }
        7 -> (receiver as TextFieldKeyInput).process(p0 as KeyEvent)
        // Any Number argument is accepted and converted, so an Int 12 becomes 12.0f. The Float
        // that onPull returns is the result.
        8 -> (receiver as PullRefreshState).onPull((p0 as Number).toFloat())
        // From here on, each listed variant forwards the argument to one receiver method and
        // returns its result. Any variant not listed, including 29, falls through to the video
        // size handler in the else branch.
        9 -> (receiver as ExternalDisplayCheckImpl).setup(p0 as ExternalDisplayCallback)
        10 -> (receiver as PlayerEngineItemImpl).handleVolumeChanged(p0 as VolumeChangedEvent)
        11 -> (receiver as PlayerEngineItemImpl).handleTracksChanged(p0 as TracksChangedEvent)
        12 -> (receiver as PlayerEngineItemImpl).handleAudioCapabilitiesChangedEvent(p0 as AudioCapabilitiesChangedEvent)
        13 -> (receiver as PlayerEngineItemImpl).handleLoadErrorEvent(p0 as LoadErrorEvent)
        14 -> (receiver as PlayerEngineItemImpl).handleWarningEvent(p0 as WarningEvent)
        15 -> (receiver as PlayerEngineItemImpl).handlePositionDiscontinuityEvent(p0 as PositionDiscontinuityEvent)
        16 -> (receiver as PlayerEngineItemImpl).handleThumbnailDataEvent(p0 as ThumbnailDataEvent)
        // The type argument of KMutableProperty0 is not checked at runtime. A null argument passes
        // the Int? cast, while a non-Int argument throws ClassCastException before set runs.
        17 -> (receiver as KMutableProperty0<Int?>).set(p0 as Int?)
        18 -> (receiver as PlayerEngineItemImpl).handlePlayStartedEvent(p0 as PlayStartedEvent)
        19 -> (receiver as PlayerEngineItemImpl).handleMetadataEvent(p0 as MetaDataEvent)
        20 -> (receiver as PlayerEngineItemImpl).handleBitrateChanged(p0 as BitrateChangedEvent)
        // Same behaviour as variant 17; the two differ only in which b constructor set the
        // variant.
        21 -> (receiver as KMutableProperty0<Int?>).set(p0 as Int?)
        22 -> (receiver as PlayerEngineItemImpl).handleDroppedFrames(p0 as DroppedFramesEvent)
        23 -> (receiver as PlayerEngineItemImpl).handleFrameRateChangedEvent(p0 as VideoFramesPerSecondChangedEvent)
        24 -> (receiver as PlayerEngineItemImpl).handleBuffering(p0 as BufferingEvent)
        25 -> (receiver as PlayerEngineItemImpl).handleTimelineChanged(p0 as TimelineChangedEvent)
        26 -> (receiver as PlayerEngineItemImpl).handlePlayerStateChanged(p0 as PlayStateChangedEvent)
        27 -> (receiver as PlayerEngineItemImpl).handlePlayerError(p0 as PlayerErrorEvent)
        28 -> (receiver as PlayerEngineItemImpl).handleSeek(p0 as SeekEvent)
        else -> (receiver as PlayerEngineItemImpl).handleVideoSizeChangedEvent(p0 as VideoSizeChangedEvent)
    }

    /**
     * referenceOf is used only by the (Any?, Int) constructor.
     */
    companion object {
        // Owner class, name and signature of the referenced function for each variant.
        private fun referenceOf(variant: Int): Triple<Class<*>, String, String> = when (variant) {
            // Each handler variant gets its own entry. Every value not listed here, including 8,
            // gets the onPull entry from the final branch.
            9 -> Triple(
                ExternalDisplayCheckImpl::class.java, "setup",
                "setup(Lcom/sky/core/player/sdk/addon/externalDisplay/ExternalDisplayCallback;)V",
            )
            10 -> Triple(
                PlayerEngineItemImpl::class.java, "handleVolumeChanged",
                "handleVolumeChanged(Lcom/comcast/helio/subscription/VolumeChangedEvent;)V",
            )
            11 -> Triple(
                PlayerEngineItemImpl::class.java, "handleTracksChanged",
                "handleTracksChanged(Lcom/comcast/helio/subscription/TracksChangedEvent;)V",
            )
            12 -> Triple(
                PlayerEngineItemImpl::class.java, "handleAudioCapabilitiesChangedEvent",
                "handleAudioCapabilitiesChangedEvent(Lcom/comcast/helio/subscription/AudioCapabilitiesChangedEvent;)V",
            )
            13 -> Triple(
                PlayerEngineItemImpl::class.java, "handleLoadErrorEvent",
                "handleLoadErrorEvent(Lcom/comcast/helio/subscription/LoadErrorEvent;)V",
            )
            14 -> Triple(
                PlayerEngineItemImpl::class.java, "handleWarningEvent",
                "handleWarningEvent(Lcom/comcast/helio/subscription/WarningEvent;)V",
            )
            15 -> Triple(
                PlayerEngineItemImpl::class.java, "handlePositionDiscontinuityEvent",
                "handlePositionDiscontinuityEvent(Lcom/comcast/helio/subscription/PositionDiscontinuityEvent;)V",
            )
            // The signature carries a JVM name with a module suffix, while the name field keeps
            // the plain handleThumbnailDataEvent. handlePlayerError and onPull split name and
            // signature in the same way.
            16 -> Triple(
                PlayerEngineItemImpl::class.java, "handleThumbnailDataEvent",
                "handleThumbnailDataEvent\$sdk_helioPlayerRelease(Lcom/comcast/helio/subscription/ThumbnailDataEvent;)V",
            )
            18 -> Triple(
                PlayerEngineItemImpl::class.java, "handlePlayStartedEvent",
                "handlePlayStartedEvent(Lcom/comcast/helio/subscription/PlayStartedEvent;)V",
            )
            19 -> Triple(
                PlayerEngineItemImpl::class.java, "handleMetadataEvent",
                "handleMetadataEvent(Lcom/comcast/helio/subscription/MetaDataEvent;)V",
            )
            20 -> Triple(
                PlayerEngineItemImpl::class.java, "handleBitrateChanged",
                "handleBitrateChanged(Lcom/comcast/helio/subscription/BitrateChangedEvent;)V",
            )
            22 -> Triple(
                PlayerEngineItemImpl::class.java, "handleDroppedFrames",
                "handleDroppedFrames(Lcom/comcast/helio/subscription/DroppedFramesEvent;)V",
            )
            23 -> Triple(
                PlayerEngineItemImpl::class.java, "handleFrameRateChangedEvent",
                "handleFrameRateChangedEvent(Lcom/comcast/helio/subscription/VideoFramesPerSecondChangedEvent;)V",
            )
            24 -> Triple(
                PlayerEngineItemImpl::class.java, "handleBuffering",
                "handleBuffering(Lcom/comcast/helio/subscription/BufferingEvent;)V",
            )
            25 -> Triple(
                PlayerEngineItemImpl::class.java, "handleTimelineChanged",
                "handleTimelineChanged(Lcom/comcast/helio/subscription/TimelineChangedEvent;)V",
            )
            26 -> Triple(
                PlayerEngineItemImpl::class.java, "handlePlayerStateChanged",
                "handlePlayerStateChanged(Lcom/comcast/helio/subscription/PlayStateChangedEvent;)V",
            )
            27 -> Triple(
                PlayerEngineItemImpl::class.java, "handlePlayerError",
                "handlePlayerError\$sdk_helioPlayerRelease(Lcom/comcast/helio/subscription/PlayerErrorEvent;)V",
            )
            28 -> Triple(
                PlayerEngineItemImpl::class.java, "handleSeek",
                "handleSeek(Lcom/comcast/helio/subscription/SeekEvent;)V",
            )
            // Variant 29 matches the method that the else branch of invoke calls.
            29 -> Triple(
                PlayerEngineItemImpl::class.java, "handleVideoSizeChangedEvent",
                "handleVideoSizeChangedEvent(Lcom/comcast/helio/subscription/VideoSizeChangedEvent;)V",
            )
            else -> Triple(
                PullRefreshState::class.java, "onPull",
                "onPull\$material_release(F)F",
            )
        }
    }
}
