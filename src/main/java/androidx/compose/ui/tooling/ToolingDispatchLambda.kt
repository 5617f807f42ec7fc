/*
 * Packs many unrelated one-argument callbacks into one function object. The constructor fixes a
 * kind code and a captured target, and each invoke call uses kind to pick a branch that casts the
 * argument and the target to that branch's types and acts on them. Most branches forward an event
 * or value to a listener, addon or state holder and return Unit, while kinds 0 and 19 return a
 * Boolean. Any kind outside 0 to 28 falls through to the volume branch. An argument or target of a
 * type the branch does not expect fails with a ClassCastException.
 */
package androidx.compose.ui.tooling

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.constraintlayout.compose.carousel.CarouselSwipeableState

import com.adobe.marketing.mobile.assurance.internal.ui.AssuranceActivity
import com.adobe.marketing.mobile.services.ui.floatingbutton.FloatingButtonPresentable
import com.comcast.helio.player.SimplePlayer
import com.comcast.helio.subscription.DurationChangedEvent
import com.comcast.helio.subscription.LoadControlEvent
import com.comcast.helio.subscription.SurfaceSizeChangedEvent
import com.comcast.helio.subscription.ThumbnailDataEvent
import com.comcast.helio.subscription.VideoSizeChangedEvent
import com.comcast.helio.subscription.VolumeChangedEvent
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.PrefetchConfigAddon
import com.sky.core.player.addon.common.ads.AdvertisingDisabledReason
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.data.track.CommonAudioTrackMetadata
import com.sky.core.player.addon.common.data.track.CommonTextTrackMetadata
import com.sky.core.player.addon.common.error.CommonPlayerWarning
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.ScreenState
import com.sky.core.player.addon.common.scte35Parser.data.AdCue
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.addon.adobe.AdobeMediaAddon
import com.sky.core.player.sdk.addon.adobe.AdobeMediaHeartbeatWrapper
import com.sky.core.player.sdk.debug.VideoDebugEventListener
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import androidx.room.RoomVersion

import okhttp3.Call

class ToolingDispatchLambda : Lambda<Any>, (Any?) -> Any {

    /**
     * Selects the branch in invoke and is fixed for the object's life, so one instance always
     * performs the same action.
     */
    val kind: Int
    /**
     * Captured object the branch works on or passes along; its expected type depends on kind. For
     * kinds 9 to 18, 20, 21 and 24 to 28 it is the payload handed to the argument rather than the
     * receiver.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) : super(1) {
        this.kind = kind
        this.target = target
    }

    override fun invoke(obj: Any?): Any {
        when (kind) {
            0 -> {
                // True when the holder in the pair's second slot has a root that is not equal to
                // the captured holder.
                val differentRoot = ((obj as Pair<*, *>).second as LayoutInfoHolder).root() != target as LayoutInfoHolder
                return differentRoot
            }

            1 -> {
                val density = obj as Density
                (target as LayoutNode).density = density
                return Unit
            }

            2 -> {
                // Only the width is copied into the float state and the height is dropped, so an
                // IntSize of 320x200 stores 320f.
                val width = (obj as IntSize).width
                (target as MutableFloatState).floatValue = width.toFloat()
                return Unit
            }

            3 -> {
                // The offset value is unused; any pointer position just clears the tracker's
                // history.
                obj as Offset
                (target as VelocityTracker).resetTracking()
                return Unit
            }

            4 -> {
                // Drag step: the raw position is accumulated without bounds, the shown offset is
                // clamped to the bounds, and the part beyond them goes through the optional
                // resistance function.
                val amount = (obj as Number).toFloat()
                val carouselSwipeableState = target as CarouselSwipeableState
                // This local shadows the captured target; from here on, target means the unclamped
                // position.
                val target = carouselSwipeableState.absoluteOffset.floatValue + amount
                val coerceIn = target.coerceIn(carouselSwipeableState.minBound, carouselSwipeableState.maxBound)
                // Example: absolute offset 90, amount 20 and bounds 0 to 100 give target 110,
                // clamped 100 and difference 10. The offset becomes 100 plus the resistance of 10,
                // or exactly 100 with no resistance, overflow becomes 10 and the absolute offset
                // becomes 110.
                val difference = target - coerceIn
                val resistance = if (carouselSwipeableState.resistance != null) {
                    carouselSwipeableState.resistance!!.computeResistance(difference).toFloat()
                } else {
                    0.0f
                }

                carouselSwipeableState.offsetState.floatValue = coerceIn + resistance
                carouselSwipeableState.overflowState.floatValue = difference
                // Stored last so the next call adds its amount to the unclamped position, not the
                // clamped one.
                carouselSwipeableState.absoluteOffset.floatValue = target
                return Unit
            }

            5 -> {
                val enums = obj as MutableList<*>
                // Running result shared with the caller; element must already be set, since the !!
                // below throws on null.
                var currentMax = target as Ref.ObjectRef<RoomVersion>
                val newVersion: RoomVersion = RoomVersion.Companion.build(enums)
                val maxVersion = currentMax.element!!
                // Keeps the lower version. A new version with the same major and a smaller minor
                // replaces it, and a smaller major replaces it whatever the minor. For a current
                // 2.5, a new 2.3 or 1.9 replaces it, while 2.7 or 3.0 does not.
                if (newVersion.major.compareTo(maxVersion.major) == 0) {
                    if (newVersion.minor.compareTo(maxVersion.minor) < 0) {
                        currentMax.element = newVersion
                    }
                } else if (newVersion.major.compareTo(maxVersion.major) < 0) {
                    currentMax.element = newVersion
                }
                return Unit
            }

            6 -> {
                val scope = obj as DisposableEffectScope
                // Read before the change below so the dispose callback can restore it; the
                // onDispose result is what the effect scope expects back.
                val before = (target as AssuranceActivity).requestedOrientation
                target.requestedOrientation = 1
                // Restores the previous orientation when the effect leaves the composition
                return scope.onDispose { target.requestedOrientation = before }
            }

            7 -> {
                // The pan position is ignored; the presentable reports itself to its button's
                // listener.
                obj as Offset
                (target as FloatingButtonPresentable).floatingButton.eventListener.onPanDetected(target as FloatingButtonPresentable)
                return Unit
            }

            8 -> {
                val durationMs = (obj as DurationChangedEvent).durationMs
                (target as SimplePlayer).setParsedManifestDuration(durationMs)
                return Unit
            }

            // Kinds 9 to 18 and 20 share one shape: the argument is an addon and the captured
            // target is the value delivered to it, so the same value reaches each addon this
            // lambda is called with.
            9 -> {
                (obj as Addon).onUserMetadataReceived(target as UserMetadata)
                return Unit
            }

            10 -> {
                (obj as Addon).nativePlayerDidSetAudioTrack(target as CommonAudioTrackMetadata)
                return Unit
            }

            11 -> {
                (obj as Addon).nativePlayerDidSetTextTrack(target as CommonTextTrackMetadata)
                return Unit
            }

            12 -> {
                (obj as Addon).nativePlayerDidWarning(target as CommonPlayerWarning)
                return Unit
            }

            13 -> {
                (obj as Addon).notifyAdvertisingWasDisabled(target as AdvertisingDisabledReason)
                return Unit
            }

            14 -> {
                (obj as Addon).onAdCueProcessed(target as AdCue)
                return Unit
            }

            // The target may be null, which is passed on as a null bookmark.
            15 -> {
                (obj as Addon).onBookmarkSet(target as Long?)
                return Unit
            }

            16 -> {
                (obj as Addon).onScreenStateChanged(target as ScreenState)
                return Unit
            }

            17 -> {
                (obj as Addon).onStartupMilestone(target as StartupMilestone)
                return Unit
            }

            18 -> {
                (obj as Addon).seekableRangeChanged(target as ClosedRange<Double>)
                return Unit
            }

            19 -> {
                // Returns a Boolean from the manager's advert check instead of Unit.
                val isAdvertAddon = (target as AddonManagerImpl).isAdvertAddon(obj as Addon)
                return isAdvertAddon
            }

            20 -> {
                (obj as Addon).updateAssetMetadata(target as AssetMetadata)
                return Unit
            }

            21 -> {
                val addon = obj as Addon
                // Addons that do not implement the prefetch interface are skipped without error.
                if (addon is PrefetchConfigAddon) {
                    addon.updatePrefetchStage(target as PrefetchStage)
                }

                return Unit
            }

            22 -> {
                // Runs the chapter tracker's end step first, then reports viewed-to-completion,
                // then reports session end, in that order.
                val trackerWrapper = obj as AdobeMediaHeartbeatWrapper
                (target as AdobeMediaAddon).chapterTracker.onSessionEndAfterContentFinished()
                trackerWrapper.trackMediaWasViewedToCompletion()
                trackerWrapper.trackSessionDidEnd()
                return Unit
            }

            23 -> {
                // The throwable, possibly null, is only type-checked; any completion, with or
                // without an error, cancels the call.
                obj as Throwable?
                (target as Call).cancel()
                return Unit
            }

            24 -> {
                (obj as VideoDebugEventListener).onVideoDurationChanged((target as DurationChangedEvent).durationMs)
                return Unit
            }

            25 -> {
                // Forwards the buffered, minimum and maximum buffer durations in that order.
                val loadControlEvent = target as LoadControlEvent
                (obj as VideoDebugEventListener).onBufferChanged(loadControlEvent.bufferedDurationMs, loadControlEvent.minBufferMs, loadControlEvent.maxBufferMs)
                return Unit
            }

            26 -> {
                val surfaceSizeChangedEvent = target as SurfaceSizeChangedEvent
                (obj as VideoDebugEventListener).onSurfaceSizeChanged(surfaceSizeChangedEvent.width, surfaceSizeChangedEvent.height)
                return Unit
            }

            27 -> {
                val videoSizeChangedEvent = target as VideoSizeChangedEvent
                (obj as VideoDebugEventListener).onVideoSizeChanged(videoSizeChangedEvent.width, videoSizeChangedEvent.height, videoSizeChangedEvent.pixelWidthHeightRatio)
                return Unit
            }

            28 -> {
                (obj as PlayerEngineItemListener).onNewThumbnailData(target as ThumbnailDataEvent)
                return Unit
            }

            else -> {
                // Default branch: any kind other than 0 to 28 is treated as a volume change.
                val volumeChangedEvent = target as VolumeChangedEvent
                (obj as PlayerEngineItemListener).onPlayerVolumeChanged(volumeChangedEvent.volume)
                return Unit
            }
        }
    }
}
