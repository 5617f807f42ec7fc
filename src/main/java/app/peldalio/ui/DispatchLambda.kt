/*
 * Runs one of twenty-four numbered actions chosen by kind, plus a default map put, over three
 * loosely typed slots that each call site fills with its own objects. The actions cover
 * search-item selection, pager, drawer, bottom-sheet and constraint-layout helpers, player
 * analytics, offline download storage, playback start, text sharing, screen navigation, web
 * analytics, log messages, bring-into-view geometry, OkHttp certificate chain cleaning, Kodein
 * property lookup and container init, and concurrent map access. invoke casts each slot back to
 * the type its branch expects, so a caller must pair kind with matching slot contents. Many
 * branches return Unit; the others return a built object, string, rect, list, boolean or map
 * value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.peldalio.ui

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.pager.o
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.u5_2
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

import co.touchlab.stately.collections.ConcurrentMutableMap

import com.sky.core.player.sdk.addon.conviva.ConvivaAnalyticsWrapperImp
import com.sky.core.player.sdk.common.downloads.Bookmark
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.db.OfflineInfo
import com.sky.core.player.sdk.db.OfflineState
import com.sky.core.player.sdk.downloads.DownloadManagerImpl
import com.sky.core.player.sdk.prefetch.PrefetchedItem
import com.sky.core.player.sdk.sessionController.SessionControllerImpl
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.jalvelia.data.EntityScreenProperties
import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.web.domain.NavigationStackModel
import com.sky.sport.web.domain.WebHelper
import com.sky.sport.web.viewmodel.WebViewModel
import com.sky.sports.events.useCase.DynamicThemeUseCase

import java.security.cert.Certificate
import java.security.cert.X509Certificate

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import kotlin.reflect.KProperty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

import org.kodein.di.DIContext
import org.kodein.di.DIProperty
import org.kodein.di.DIPropertyMap
import org.kodein.di.anyDIContext
import org.kodein.di.internal.DIContainerImpl
import org.kodein.type.erasedOf

/**
 * Function0 shared by several call sites; [kind] selects the action run by [invoke].
 */
class DispatchLambda(val primary: Any?, val secondary: Any?, val tertiary: Any?, val kind: Int) : Function0<Any?> {
    /**
     * The slots arrive in a different order here. The first argument lands in secondary and the
     * Function1 lands in primary, so DispatchLambda(item, onSelect, 0, focusManager) yields kind 0
     * with onSelect as primary.
     */
    constructor(secondary: Any?, primary: Function1<*, *>, kind: Int, tertiary: Any?) : this(primary, secondary, tertiary, kind)

    /**
     * Always builds kind 3, with j as primary, ff as secondary and layoutDirection as tertiary.
     */
    constructor(
        j: androidx.compose.material.internal.j,
        ff: Function0<Float>,
        flingBehavior: String,
        layoutDirection: LayoutDirection
    ):this(j, ff, layoutDirection, 3)
    /**
     * Every branch returns directly. A kind outside 0 to 23, including a negative one, reaches the
     * final branch, which puts tertiary under key secondary in primary's map and returns the
     * previous value or null.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            // Hands the item to the selection callback first and clears focus afterwards, so the
            // callback runs while focus is still held.
            0 -> {
                (this.primary as (SearchListItem) -> Unit).invoke(this.secondary as SearchListItem)
                (this.tertiary as FocusManager).clearFocus()
                return Unit
            }
            1 -> {
                // Both State slots are read at invoke time, so the branch uses the lambdas current
                // now rather than those present when this object was built.
                val value = (this.primary as State<Any>).value as Function4<Any?, Any?, Any?, Any?, Unit>
                val value2 = (this.secondary as State<Any>).value as Function1<Int, Any>
                // The supplier may return any Number, and toInt truncates it, so 2.9 becomes 2.
                val intValue = (this.tertiary as () -> Number).invoke().toInt()
                return o(intValue, value2, value)
            }
            2 -> {
                // Builds a new drawer state on every call: the initial value comes from secondary,
                // the density from tertiary and the confirmation predicate from primary.
                return BottomDrawerState(
                    this.secondary as BottomDrawerValue,
                    this.tertiary as Density,
                    this.primary as Function1<BottomDrawerValue, Boolean>
                )
            }
            3 -> {
                (this.primary as androidx.compose.material.internal.j).a(
                    this.secondary as Function0<Float>,
                    this.tertiary as LayoutDirection
                )
                return Unit
            }
            4 -> {
                // The launch happens only when the primary sheet's confirm-change check accepts
                // Expanded; the branch returns true either way.
                if (((this.primary as SheetState)).anchoredDraggableState.confirmValueChange(SheetValue.Expanded)) {
                    // The sheet given to the launched block is read from tertiary, not from
                    // primary.
                    val sheetState = this.tertiary as SheetState
                    (this.secondary as CoroutineScope).launch(block = u5_2(sheetState, null) as suspend CoroutineScope.() -> Unit)
                }
                return true
            }
            5 -> {
                (this.primary as androidx.compose.material3.internal.g_2).a(
                    this.secondary as Function0<Float>,
                    this.tertiary as LayoutDirection
                )
                return Unit
            }
            6 -> {
                val objs = this.primary as List<Any?>
                val size = objs.size
                val previousDatas = this.secondary as ConstraintSetForInlineDsl
                var i = 0
                // Walks the measurables in order. Each pass appends its parent data to
                // previousDatas even when that data is null, so the list gains one entry per
                // measurable, in matching order.
                while (true) {
                    if (i >= size) {
                        // The scope is applied to the state only after every measurable has run
                        // its block, so all the constraints are collected first.
                        previousDatas.scope.applyTo(this.tertiary as androidx.constraintlayout.compose.State)
                        break
                    }
                    // Only parent data that casts to k_2 runs its b block against a ConstrainScope
                    // built for reference a. Other entries are skipped here but are still recorded
                    // as null.
                    val parentData =
                        (objs[i] as Measurable).parentData as? androidx.constraintlayout.compose.k_2
                    if (parentData != null) {
                        val constrainScope = previousDatas.scope
                        val constrainedLayoutReference = parentData.a
                        val clObject = constrainScope.asCLContainer(constrainedLayoutReference)
                        val scope = ConstrainScope(constrainedLayoutReference.id, clObject)
                        parentData.b.invoke(scope)
                    }
                    previousDatas.previousDatas.add(parentData)
                    i++
                }
                return Unit
            }
            7 -> {
                val convivaAnalyticsWrapperImp = this.primary as ConvivaAnalyticsWrapperImp
                val str = this.secondary as String
                val obj = this.tertiary
                // Ad metrics go out only while adInProgress is set, but the playback metric is
                // sent in every case. During an ad, the same name and value therefore reach both
                // reporters. Either reporter may be null, and a null reporter is skipped.
                if (convivaAnalyticsWrapperImp.adInProgress) {
                    convivaAnalyticsWrapperImp.adAnalytics?.reportAdMetric(str, obj)
                }
                convivaAnalyticsWrapperImp.videoAnalytics?.reportPlaybackMetric(str, obj)
                return Unit
            }
            8 -> {
                // Writes the offline state first and then calls the primary callback with its
                // contentId, so the callback runs after the row is created or updated.
                val offlineStateDao = (this.secondary as DownloadManagerImpl).getDatabases().getOfflineDb().offlineStateDao()
                val offlineState = this.tertiary as OfflineState
                offlineStateDao.createOrUpdate(offlineState)
                (this.primary as (Any?) -> Any?).invoke(offlineState.contentId)
                return Unit
            }
            9 -> {
                val currentTimeMillis = System.currentTimeMillis()
                // A new bookmark stamped with the current time is stored twice: in the offline
                // info table, together with the map from tertiary, and in the in-memory
                // offlineBookmarks map. Both use the string in secondary as the key, and the
                // bookmark is then returned.
                val bookmark = Bookmark(0L, currentTimeMillis)
                val downloadManagerImpl2 = this.primary as DownloadManagerImpl
                val offlineInfoDao = downloadManagerImpl2.getDatabases().getOfflineDb().offlineInfoDao()
                offlineInfoDao.createOrUpdate(
                    OfflineInfo(
                        this.secondary as String,
                        bookmark.getTime().toInt(),
                        bookmark.getSaveTime(),
                        this.tertiary as HashMap<String, Map<String, Int>>
                    )
                )
                downloadManagerImpl2.offlineBookmarks.put(
                        this.secondary as String, bookmark)
                return bookmark
            }
            10 -> {
                // The prefetched item may be null; it is passed to the session controller as is,
                // alongside the playout response.
                val prefetchedItem = this.tertiary as PrefetchedItem?
                (this.primary as SessionControllerImpl).startPlayerEngineItemAsync(this.secondary as PlayoutResponse, prefetchedItem)
                return Unit
            }
            11 -> {
                // Builds a plain-text SEND intent carrying tertiary as its text and wraps it in a
                // chooser titled with primary; either string may be null.
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("text/plain")
                intent.putExtra("android.intent.extra.TEXT", this.tertiary as String?)
                val createChooser = Intent.createChooser(intent, this.primary as String?)
                val context = this.secondary as Context
                context.startActivity(createChooser)
                return Unit
            }
            12 -> {
                val explicitScreenViewModel = this.secondary as ExplicitScreenViewModel
                // Loads the manage preference screen only when primary is null and the view model
                // reports being on the select screen after showing manage. In every other case the
                // tertiary callback runs instead.
                if (this.primary == null && explicitScreenViewModel.isOnSelectScreenAndDidShowManageScreen) {
                    explicitScreenViewModel.loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_MANAGE)
                } else {
                    (this.tertiary as () -> Unit).invoke()
                }
                return Unit
            }
            13 -> {
                val webHelper = this.primary as WebHelper
                // Reports the more-button carousel interaction only when the web navigation stack
                // has entries, using the analytics of the entry returned by peek. An empty stack
                // does nothing.
                if (!webHelper.webViewNavigationStack().isEmpty()) {
                    (this.secondary as WebViewModel).userInteractionsMoreButtonCarousel(
                        this.tertiary as CoroutineScope, true, false, false,
                        (webHelper.webViewNavigationStack().peek() as NavigationStackModel).getAnalytics()
                    )
                }
                return Unit
            }
            14 -> {
                // Builds log text only. For example, primary 7, secondary "x" and tertiary "y"
                // give "Associating channel 7 type x request: y"; kind 15 has the same shape, with
                // "Association" and "result".
                return "Associating channel " + this.primary + " type " + this.secondary + " request: " + this.tertiary
            }
            15 -> {
                return "Association channel " + this.primary + " type " + this.secondary + " result: " + this.tertiary
            }
            16 -> {
                val responderNode = this.primary as BringIntoViewResponderNode
                // Computes the child's rect in this node's space from the layout coordinates and
                // the rect supplier. When that rect is null the branch returns null; otherwise the
                // responder maps it into the parent's space.
                val bringChildIntoViewLocalRect = BringIntoViewResponderNode.`bringChildIntoView$localRect`(
                    responderNode,
                    this.secondary as LayoutCoordinates,
                    this.tertiary as () -> Rect?
                )
                var optionalRect: Rect? = null
                if (bringChildIntoViewLocalRect != null) {
                    optionalRect = responderNode.responder.calculateRectForParent(bringChildIntoViewLocalRect)
                }
                return optionalRect
            }
            // Marks the screen closed and clears the theme cache before running the tertiary
            // callback.
            17 -> {
                (this.primary as EntityScreenProperties).closed = true
                (this.secondary as DynamicThemeUseCase).clearThemeCache()
                (this.tertiary as () -> Unit).invoke()
                return Unit
            }
            18 -> {
                // Keeps the chain unchanged when the pinner has no chain cleaner; otherwise the
                // chain cleaned for hostname tertiary replaces it. Every entry is then cast to
                // X509Certificate, so a certificate of another type throws ClassCastException.
                var certificates = this.secondary as List<Certificate>
                ((this.primary as CertificatePinner).certificateChainCleaner?.clean(
                    certificates,
                    this.tertiary as String
                )?.let { certificates = it })
                return certificates.map { it as X509Certificate }
            }
            19 -> {
                // Unlike kind 18, this branch requires a cleaner, and a null
                // certificateChainCleaner throws NullPointerException. The handshake's peer
                // certificates are cleaned for the address's host.
                return ((this.primary as CertificatePinner).certificateChainCleaner)!!.clean(
                    (this.secondary as Handshake).peerCertificates,
                    (this.tertiary as Address).url.host
                )
            }
            20 -> {
                val toKey = this.secondary as DIProperty<*>
                // Uses the property's own context unless primary is non-null and that context is
                // anyDIContext. In that case a context is built from primary's erased type and
                // primary itself, so a receiver object replaces the catch-all context.
                val originalContext =
                    if ((this.primary == null || toKey.originalContext !== anyDIContext)) toKey.originalContext else DIContext.invoke(
                        erasedOf(this.primary),
                        this.primary
                    )
                // The property name from tertiary is passed to the property's getter together with
                // the chosen context.
                return toKey.get.invoke(originalContext, (this.tertiary as KProperty<*>).name)
            }
            21 -> {
                val dIPropertyMap = this.primary as DIPropertyMap<*, *>
                // Resolves the base delegate for receiver secondary and property tertiary, reads
                // its value, and returns the result of applying map to that value.
                return (dIPropertyMap.map as (Any?) -> Any?).invoke(
                    dIPropertyMap.base.provideDelegate(
                        this.secondary,
                        this.tertiary as KProperty<Any?>
                    ).value
                )
            }
            22 -> {
                val lockObject = this.primary
                val dIContainerImpl = (this.secondary as DIContainerImpl)
                val function0 = this.tertiary as () -> Unit
                // initCallbacks is checked and cleared before function0 runs, so a later call
                // finds it null and returns. With a lock object in primary, the check is repeated
                // inside synchronized, so only one of several threads that pass the outer check
                // runs function0. With a null primary, the check is not locked.
                if (dIContainerImpl.initCallbacks != null) {
                    if (lockObject == null) {
                        if (dIContainerImpl.initCallbacks != null) {
                            dIContainerImpl.initCallbacks = null
                            function0()
                        }
                    } else {
                        synchronized(lockObject) {
                            if (dIContainerImpl.initCallbacks != null) {
                                dIContainerImpl.initCallbacks = null
                                function0()
                            }
                        }
                    }
                }
                return Unit
            }
            23 -> {
                val key = this.tertiary
                // getOrPut calls the primary factory only when key is absent from the underlying
                // map. It then returns either the stored value or the newly computed one.
                return (this.secondary as ConcurrentMutableMap<Any?, Any?>).del.getOrPut(key, { (this.primary as (Any?) -> Any?).invoke(key) }) as Any?
            }

            else -> return (this.primary as ConcurrentMutableMap<Any?, Any?>).del.put(this.secondary, this.tertiary)

        }
    }
}
