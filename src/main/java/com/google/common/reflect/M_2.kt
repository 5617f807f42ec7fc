/*
 * Packs many unrelated roles into one class: the int a records which constructor ran, and the
 * untyped slots b, c and d hold that role's state. Examples are a cue list with its time table
 * (kind 10), a plist root with a per-path cache (kind 25), three ten-element long arrays (kind
 * 17), and a type variable's declaration, name and bounds (kind 0). Only equals, hashCode,
 * toString, apply, onFailure and onSuccess branch on a; the remaining methods that read the slots
 * cast them to their role's types and fail with a cast exception on an instance built for another
 * role. Some roles are filled in steps: zza and zzb set c or d and return this, and zzc or zzc_3
 * then reads both. Others keep state across calls: o caches resolved dictionaries in b, and q and
 * r load and replace a location hint and its expiry in c and d.
 */
package com.google.common.reflect

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.os.RemoteException
import android.view.Choreographer
import android.view.ViewGroup

import androidx.appcompat.app.X_2
import androidx.compose.foundation.text2.input.internal.selection.TapOnPosition
import androidx.compose.foundation.text2.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text2.input.internal.selection.TextToolbarState
import androidx.compose.foundation.text2.input.internal.selection.logDebug
import androidx.compose.ui.geometry.Offset
import androidx.window.layout.ExtensionInterfaceCompat
import androidx.window.layout.WindowLayoutInfo

import animation.FrameCallbackDispatcher
import logging.TapLogMessage
import messages.LegacyInAppMessages
import app.tasks.PropertyPath
import strings.StringConcat

import ch.nth.simpleplist.parser.PlistParseException
import ch.nth.simpleplist.util.TextUtils

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventCoder
import com.adobe.marketing.mobile.services.DataEntity
import com.adobe.marketing.mobile.services.Log
import com.adobe.marketing.mobile.services.NamedCollection
import com.adobe.marketing.mobile.services.caching.CacheExpiry
import com.adobe.marketing.mobile.services.caching.CacheResult
import com.adobe.marketing.mobile.util.StringUtils
import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zzm
import com.google.android.gms.ads.mediation.Adapter
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationInterscrollerAd
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.ads.nonagon.signalgeneration.zzag
import com.google.android.gms.ads.nonagon.signalgeneration.zzi
import com.google.android.gms.ads.nonagon.signalgeneration.zzj
import com.google.android.gms.internal.ads.M2_2
import com.google.android.gms.internal.ads.b4_2
import com.google.android.gms.internal.ads.o4_2
import com.google.android.gms.internal.ads.u4_2
import com.google.android.gms.internal.ads.zzalc
import com.google.android.gms.internal.ads.zzamq
import com.google.android.gms.internal.ads.zzana
import com.google.android.gms.internal.ads.zzblx
import com.google.android.gms.internal.ads.zzbqu
import com.google.android.gms.internal.ads.zzbrf
import com.google.android.gms.internal.ads.zzbrp
import com.google.android.gms.internal.ads.zzbsk
import com.google.android.gms.internal.ads.zzbta
import com.google.android.gms.internal.ads.zzcvf
import com.google.android.gms.internal.ads.zzcxd
import com.google.android.gms.internal.ads.zzcya
import com.google.android.gms.internal.ads.zzduv
import com.google.android.gms.internal.ads.zzdvq
import com.google.android.gms.internal.ads.zzdvr
import com.google.android.gms.internal.ads.zzek
import com.google.android.gms.internal.ads.zzhjd
import com.google.android.gms.internal.consent_sdk.zzaw
import com.google.android.gms.internal.consent_sdk.zzbb
import com.google.android.gms.internal.consent_sdk.zzbc
import com.google.android.gms.internal.consent_sdk.zzbp
import com.google.android.gms.internal.consent_sdk.zzbv
import com.google.android.gms.internal.consent_sdk.zzbx
import com.google.android.gms.internal.consent_sdk.zzcb
import com.google.android.gms.internal.consent_sdk.zzdl
import com.google.android.gms.internal.consent_sdk.zzdm
import com.google.android.gms.internal.consent_sdk.zzdo
import com.google.android.gms.internal.consent_sdk.zzdr
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import com.google.crypto.tink.shaded.protobuf.J1_2
import com.google.firebase.crashlytics.internal.settings.Settings
import com.sourcepoint.gdpr_cmplibrary.enqueue
import com.sourcepoint.gdpr_cmplibrary.exception.ConsentLibExceptionK
import com.sourcepoint.gdpr_cmplibrary.exception.ErrorMessageManager
import com.sourcepoint.gdpr_cmplibrary.exception.Logger
import com.urbanairship.ResultCallback
import com.urbanairship.UALog
import com.urbanairship.iam.events.InAppReportingEvent
import com.urbanairship.reactive.CompoundSubscription
import com.urbanairship.reactive.Function
import com.urbanairship.reactive.Observable
import com.urbanairship.reactive.Observer
import com.urbanairship.reactive.Subscription

import io.reactivex.functions.BiConsumer

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.Proxy
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.TimeZone
import java.util.WeakHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose holder; [a] selects which role an instance plays and how [b], [c] and [d] are used.
 */
class M_2 : ExtensionInterfaceCompat.ExtensionCallbackInterface, CacheResult,
    CustomEventInterstitialListener, zzalc, MediationAdLoadCallback<Any?, Any?>, zzdvq, zzi, zzaw,
    com.google.android.material.floatingactionbutton.k_2, SuccessContinuation<Any?, Any?>, Logger,
    Function<Any?, Any?>, TapOnPosition, BiConsumer<Any?, Any?>, ResultCallback<Any?> {

    /**
     * Holds the lazily built shared instance and a static helper that works on instances with the
     * kind 17 long-array layout.
     */
    companion object {
        /**
         * Set by k on its first call while null; because it is a public var, any code can replace
         * or clear it, and k builds a new instance whenever it finds null.
         */
        @JvmField
        var e: M_2? = null

        /**
         * Passes each of target's three arrays as the first argument of h_2.l. target.b is paired
         * with source.b and point.b, target.c with source.c and source.d, and target.d with
         * source.d and point.b. Both target and point.a must hold LongArray slots, or the casts
         * fail.
         */
        @JvmStatic
        fun e(target: M_2, point: com.google.crypto.tink.subtle.k_2) {
            val targetX = target.b as LongArray
            val source = point.a
            val sourceX = source.b as LongArray
            val factor = point.b
            com.google.crypto.tink.subtle.h_2.l(targetX, sourceX, factor)
            val sourceY = source.c as LongArray
            val targetY = target.c as LongArray
            val sourceZ = source.d as LongArray
            com.google.crypto.tink.subtle.h_2.l(targetY, sourceY, sourceZ)
            com.google.crypto.tink.subtle.h_2.l(target.d as LongArray, sourceZ, factor)
        }

        /**
         * Get the singleton instance of this class.
         *
         * @param context The context
         * @return The singleton instance.
         */
        @JvmStatic
        fun k(context: Context): M_2? {
            // The first call builds the instance from the application context rather than the
            // given one, so a short-lived context passed here is not kept. Later calls ignore
            // context and return the cached instance. A null location service is kept as a null c
            // rather than failing the nullable cast.
            if (e == null) {
                val applicationContext = context.applicationContext
                e = M_2(applicationContext, applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
            }
            return e
        }
    }

    /**
     * Role tag set by the constructor. Methods that branch on it treat unknown values like their
     * default branch, and methods that don't branch trust the caller to use the right role.
     */
    @JvmField
    var a: Int = 0

    /**
     * Primary slot, set once during construction. It holds the cue list, plist path cache, HTTP
     * client, type variable declaration, persistence store or first long array, depending on the
     * role.
     */
    @JvmField
    val b: Any?

    @JvmField
    var d: Any? = null

    /**
     * Secondary slot. It is mutable, like d: the builder setters, q and r overwrite c and d after
     * construction, and m, zzc and zzc_3 read what those calls left there.
     */
    @JvmField
    var c: Any? = null

    /**
     * Argument order differs from slot order: third goes to d, first to b and second to c.
     */
    constructor(kind: Int, third: Any?, first: Any?, second: Any?, unusedFlag: Boolean) {
        a = kind
        d = third
        b = first
        c = second
    }

    /**
     * Sets only a and b. c and d stay null until a role's setters, such as the zza/zzb builder
     * steps or q, fill them.
     */
    constructor(first: Any?, kind: Int) {
        a = kind
        b = first
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        a = kind
        b = first
        c = second
        d = third
    }

    /**
     * Kind 15. The same zzdl object in d is handed to zzcb while building cbProvider, and only
     * afterwards is a value bound into it with zzdl.zzb. The binding must come last because the
     * value bound is built from bvProvider, which in turn depends on cbProvider. b is cast to zzdr
     * each time it is passed on.
     */
    constructor(component: com.google.android.gms.internal.consent_sdk.b, consentModule: zzbp) {
        a = 15
        b = zzdm.zzb(zzbx(component.b))
        val moduleProvider = zzdo.zzb(consentModule)
        c = moduleProvider
        val delegate = zzdl()
        d = delegate
        val staticProvider = com.google.android.gms.internal.consent_sdk.c_2.a
        val staticFactory = com.google.android.gms.internal.consent_sdk.d_2.a
        val cbProvider = zzcb(component.b, b as zzdr, staticProvider, staticFactory, component.f, component.g, delegate, component.c)
        val bvProvider = zzbv(b as zzdr, staticProvider, cbProvider)
        // zza reads through this binding, so it works only once the constructor has finished.
        zzdl.zzb(delegate, zzdm.zzb(zzbc(component.b, component.d, b as zzdr, component.c, moduleProvider, bvProvider)))
    }

    /**
     * Constructor.
     *
     * @param list A list of {@link zzamq}.
     */
    constructor(list: ArrayList<*>) {
        // Kind 10. b keeps an unmodifiable copy of the cues, c interleaves each cue's zzb and zzc
        // at indices 2i and 2i+1, and d holds a sorted copy. Example: cues with (zzb, zzc) of (0,
        // 500) and (200, 300) give c = [0, 500, 200, 300] and d = [0, 200, 300, 500].
        a = 10
        b = Collections.unmodifiableList(ArrayList<Any?>(list))
        val size = list.size
        // Two slots per cue. An empty list gives empty arrays, so zza_4 then reports 0 and zzc
        // returns an empty list.
        c = LongArray(size + size)
        for (i in list.indices) {
            val cue = list[i] as zzamq
            val jArr = c as LongArray
            val i2 = i + i
            jArr[i2] = cue.zzb
            jArr[i2 + 1] = cue.zzc
        }
        val times = c as LongArray
        // Sorting a copy leaves c in cue order, which zzc relies on to map index pairs back to
        // cues in b.
        val sorted = Arrays.copyOf(times, times.size)
        d = sorted
        Arrays.sort(sorted)
    }

    /**
     * Kind 25. c is the root dictionary that o starts from, and b starts empty and fills as o
     * resolves paths. A null root makes o return null, and the key lookups then throw
     * NullPointerException.
     */
    constructor(c: NSDictionary?) {
        a = 25
        b = HashMap<Any?, Any?>()
        this.c = c
        d = org.jacoco.core.internal.instr.e_2(9)
    }

    /**
     * Kind 17 gets three zeroed ten-element long arrays. Any other kind gets an empty HashMap in b
     * with null c and d, which is the layout the entry registry b(entry) casts to.
     */
    constructor(kind: Int) : this(
        if (kind == 17) LongArray(10) else HashMap<Any?, Any?>(),
        if (kind == 17) LongArray(10) else null,
        if (kind == 17) LongArray(10) else null,
        kind
    )

    /**
     * Kind 19, used by error: b is the client, c the target URL and d the manager that builds the
     * body.
     */
    constructor(networkClient: OkHttpClient, errorMessageManager: ErrorMessageManager, url: String) {
        a = 19
        b = networkClient
        d = errorMessageManager
        c = url
    }

    /**
     * Kind 5. A null event is rejected here so t can cast b without a check. Null maps become
     * empty maps, so t serializes them as empty JSON objects instead of failing on a null cast.
     */
    constructor(event: Event?, map: Map<*, *>?, map1: Map<*, *>?) {
        a = 5
        if (event == null) {
            throw IllegalArgumentException()
        }
        b = event
        c = if (map == null) Collections.emptyMap<Any?, Any?>() else J1_2.q(map)
        d = if (map1 == null) Collections.emptyMap<Any?, Any?>() else J1_2.q(map1)
    }

    constructor(event: Event?) : this(event, null, null)

    /**
     * Kind 1, as built by k. c is null when the service lookup returned null.
     */
    constructor(context: Context, locationManager: LocationManager?) {
        a = 1
        d = X_2()
        b = context
        c = locationManager
    }

    /**
     * Copies up to ten entries of each of m's arrays into new arrays, padding with zeros if an
     * array is shorter. Later changes to this instance's arrays do not reach m. m must have the
     * kind 17 layout.
     */
    constructor(m: M_2) {
        a = 17
        b = Arrays.copyOf(m.b as LongArray, 10)
        c = Arrays.copyOf(m.c as LongArray, 10)
        d = Arrays.copyOf(m.d as LongArray, 10)
    }

    /**
     * this(17) allocates the three arrays before e runs, because e casts this instance's b, c and
     * d to LongArray and would fail on nulls.
     */
    constructor(k: com.google.crypto.tink.subtle.k_2) : this(17) {
        e(this, k)
    }

    /**
     * Kind 24. The strings are stored crosswise: str goes to c and str2 to b. onResult passes c
     * first and b second, which restores argument order.
     */
    constructor(messages: LegacyInAppMessages, str: String?, str2: String?) {
        a = 24
        d = messages
        c = str
        b = str2
    }

    /**
     * Kind 3. Choreographer.getInstance() returns the calling thread's instance and throws on a
     * thread without a Looper, so construction must happen on such a thread.
     */
    constructor(dispatcher: FrameCallbackDispatcher) {
        a = 3
        b = dispatcher
        c = Choreographer.getInstance()
        d = androidx.dynamicanimation.animation.b(this)
    }

    /**
     * Kind 4, used by onWindowLayoutChanged. The lock in c guards the map in d. Weak Activity keys
     * let activities be collected without explicit removal.
     */
    constructor(callbackInterface: ExtensionInterfaceCompat.ExtensionCallbackInterface) {
        a = 4
        b = callbackInterface
        c = ReentrantLock()
        d = WeakHashMap<Activity, WindowLayoutInfo>()
    }

    /**
     * Kind 0, a type variable value. declaration and name are rejected when null, and
     * ImmutableList.copyOf rejects null bounds and copies them, so later changes to types do not
     * reach d.
     */
    constructor(declaration: GenericDeclaration, name: String, types: Array<Type>) {
        a = 0
        P_2.b(types, "bound for type variable")
        b = Preconditions.checkNotNull(declaration)
        c = Preconditions.checkNotNull(name)
        d = ImmutableList.copyOf(types)
    }

    // Logging is a no-op.
    override fun i(tag: String, msg: String) {
    }

    /**
     * Forwards to the listener in c with the adapter in b. onAdLoaded is the one callback that
     * passes d instead.
     */
    override fun onAdFailedToLoad(errorCode: Int) {
        zzm.zze("Custom event adapter called onFailedToReceiveAd.")
        (c as MediationInterstitialListener).onAdFailedToLoad(b as CustomEventAdapter, errorCode)
    }

    /**
     * Kind 11 logs the adapter class name with the error, then makes three calls on the callback
     * in b. A RemoteException from any of them is logged and skips the calls after it. Every other
     * kind sends only error.zza() to the zzbsk in b.
     */
    override fun onFailure(error: AdError) {
        when (a) {
            11 -> {
                val callback = b as zzbqu
                try {
                    zzm.zze((c as Adapter).javaClass.canonicalName
                            + "failed to load mediation ad: ErrorCode = " + error.code + ". ErrorMessage = "
                            + error.message + ". ErrorDomain = " + error.domain)
                    callback.zzh(error.zza())
                    callback.zzi(error.code, error.message)
                    callback.zzg(error.code)
                } catch (ex: RemoteException) {
                    zzm.zzh("", ex)
                }
            }
            else -> {
                try {
                    (b as zzbsk).zzf(error.zza())
                } catch (ex: RemoteException) {
                    zzm.zzh("", ex)
                }
            }
        }
    }

    /**
     * Builder step: stores the value and returns this for chaining. zzc_3 reads it together with
     * the one set by zzb(zzag).
     */
    override fun zza(c: zzcya): zzi {
        this.c = c
        return this
    }

    override fun zzb(d: zzag): zzi {
        this.d = d
        return this
    }

    /**
     * Needs c from zza(zzcya) and d from zzb(zzag); zzhjd.zzc is given each slot with its expected
     * class before the casts. b must hold the b4_2 that becomes the first argument of u4_2.
     */
    override fun zzc_3(): zzj {
        zzhjd.zzc(this.c as zzcya?, zzcya::class.java)
        zzhjd.zzc(this.d as zzag?, zzag::class.java)
        val signals = this.d as zzag
        zzcvf()
        val adModule = zzcxd()
        val signalModule = zzduv()
        val config = this.c as zzcya
        val component = b as b4_2
        return u4_2(component, signals, adModule, signalModule, config)
    }

    /**
     * Reads key str from the dictionary o resolves for path. With allowFallback, a
     * PlistParseException from e_2.b leads to a retry with e_2.i on the same dictionary, and a
     * second failure is replaced by an exception naming the key. Without it, e_2.b's exception
     * propagates unchanged. j and l follow the same pattern.
     */
    fun i(str: String?, path: PropertyPath?, allowFallback: Boolean): Double {
        if (allowFallback) {
            val resolveDictionary = o(path)
            try {
                return org.jacoco.core.internal.instr.e_2.b(str, resolveDictionary)
            } catch (e: PlistParseException) {
                try {
                    return org.jacoco.core.internal.instr.e_2.i(str, resolveDictionary)
                } catch (e2: PlistParseException) {
                    throw PlistParseException(StringConcat.concatStrings("Error parsing property with key: ", str))
                }
            }
        }
        return org.jacoco.core.internal.instr.e_2.b(str, o(path))
    }

    /**
     * Counts every start and end value in d, two per cue, so three cues give 6.
     */
    override fun zza_4(): Int {
        return (d as LongArray).size
    }

    /**
     * Returns the index-th value of the sorted time table. zzek.zzd is handed both bounds checks,
     * 0 <= index and index < size, before the array is read.
     */
    override fun zzb(index: Int): Long {
        zzek.zzd(index >= 0)
        val times = d as LongArray
        zzek.zzd(index < times.size)
        return times[index]
    }

    /**
     * Same forwarding as the Int overload, passing the AdError itself.
     */
    override fun onAdFailedToLoad(error: AdError) {
        zzm.zze("Custom event adapter called onFailedToReceiveAd.")
        (c as MediationInterstitialListener).onAdFailedToLoad(b as CustomEventAdapter, error)
    }

    /**
     * Builder step for zzc, which also needs the Context set by zzb(Context). The two setters can
     * be called in either order.
     */
    override fun zza(d: zzblx): zzdvq {
        this.d = d
        return this
    }

    /**
     * Reads through the zzdl bound at the end of the kind 15 constructor.
     */
    override fun zza(): zzbb {
        return (d as zzdl).zza() as zzbb
    }

    /**
     * Needs c from zzb(Context) and d from zza(zzblx). b must hold the b4_2 passed first to o4_2.
     */
    override fun zzc(): zzdvr {
        zzhjd.zzc(this.c as Context?, Context::class.java)
        zzhjd.zzc(this.d as zzblx?, zzblx::class.java)
        val context = this.c as Context
        val blx = this.d as zzblx
        val component = b as b4_2
        return o4_2(component, context, blx)
    }

    override fun zzb(c: Context): zzdvq {
        this.c = c
        return this
    }

    /**
     * Collects the cues active at timeUs, meaning start <= timeUs < end, using start and end from
     * c at 2i and 2i+1. Example: with pairs (0, 500) and (200, 300), time 250 returns both, and
     * time 500 returns neither because the end is exclusive. Cues whose text zzg equals the marker
     * literal are held back and appended after the others.
     */
    override fun zzc(timeUs: Long): List<*> {
        val result = ArrayList<Any?>()
        val pending = ArrayList<zzamq>()
        val cues = b as List<*>
        for (index in cues.indices) {
            var timeIndex = index + index
            val times = c as LongArray
            if (times[timeIndex] <= timeUs) {
                timeIndex++
                if (timeUs < times[timeIndex]) {
                    val cue = cues[index] as zzamq
                    val text = cue.zza
                    // Exact float comparison against the marker. Matching cues are rebuilt below
                    // instead of being returned as they are.
                    if (text.zzg == -3.4028235E38f) {
                        pending.add(cue)
                    } else {
                        result.add(text)
                    }
                }
            }
        }
        Collections.sort(pending, zzana.zza)
        for (i in pending.indices) {
            val builder = pending[i].zza.zzb()
            // Gives held-back cues distinct values in sorted order: the first gets -1, the second
            // -2, and so on.
            builder.zze(-1 - i, 1)
            result.add(builder.zzp())
        }
        return result
    }

    /**
     * Wraps the message in an AdError with code 0 and domain "undefined", then hands it to
     * onFailure(AdError), which dispatches on a.
     */
    override fun onFailure(message: String) {
        when (a) {
            11 -> onFailure(AdError(0, message, "undefined"))
            else -> onFailure(AdError(0, message, "undefined"))
        }
    }

    /**
     * Together with c(), gives the end and start extended padding of the button in d.
     */
    override fun a(): Int {
        return (d as ExtendedFloatingActionButton).extendedPaddingEnd
    }

    /**
     * Groups o1 into the map o. d derives the key, b creates the collection for a key seen the
     * first time, and c maps o1 to the value stored. Example: with d as string length, c as
     * identity and b as a list factory, accepting "ab" then "cd" leaves {2: [ab, cd]}. A null
     * stored under a key counts as absent and is replaced.
     */
    override fun accept(o: Any?, o1: Any?) {
        val map = o as MutableMap<Any?, Any?>
        val key = (d as io.reactivex.functions.Function<Any?, Any?>).apply(o1)
        var collection = map[key] as MutableCollection<Any?>?
        if (collection == null) {
            collection = (b as io.reactivex.functions.Function<Any?, Any?>).apply(key) as MutableCollection<Any?>
            map[key] = collection
        }
        collection.add((c as io.reactivex.functions.Function<Any?, Any?>).apply(o1))
    }

    /**
     * Kind 20 subscribes the observer to c through a forwarding observer, adds that subscription
     * to the compound in b, and returns a new Subscription built around this. Every other kind
     * subscribes separate left and right observers to c and d. Each side has its own value list
     * and state, and both share one emitter and completion check. The compound holding both
     * subscriptions is returned.
     */
    override fun apply(o: Any?): Any? {
        when (a) {
            20 -> {
                val observer = o as Observer<Any?>
                val forwardingObserver = com.urbanairship.reactive.d_2(0, this, observer)
                val subscription = (c as Observable<Any?>).subscribe(forwardingObserver)
                (b as CompoundSubscription).add(subscription)
                return Subscription.create(com.urbanairship.automation.B_2(this, 1))
            }
            else -> {
                val observer = o as Observer<Any?>
                val subscription = CompoundSubscription()
                val leftValues = ArrayList<Any?>()
                val rightValues = ArrayList<Any?>()
                val leftState = com.bumptech.glide.load.data.b(0)
                val rightState = com.bumptech.glide.load.data.b(0)
                val sharedState = com.bumptech.glide.load.data.b(0)
                val completionCheck = com.urbanairship.reactive.e_2(observer, sharedState, leftState,
                    leftValues, rightState, rightValues, subscription)
                val valueEmitter = androidx.core.provider.r_2(this, observer, leftValues, rightValues, completionCheck, 3)
                val leftObserver = com.urbanairship.reactive.f_2(observer, leftValues, valueEmitter, leftState,
                    completionCheck, subscription, 0)
                subscription.add((c as Observable<Any?>).subscribe(leftObserver))
                val rightObserver = com.urbanairship.reactive.f_2(observer, rightValues, valueEmitter, rightState,
                    completionCheck, subscription, 1)
                subscription.add((d as Observable<Any?>).subscribe(rightObserver))
                return subscription
            }
        }
    }

    /**
     * Registers entry under its id. If the id is already present, the first entry stays and later
     * ones are ignored.
     */
    fun b(entry: com.adobe.marketing.mobile.media.internal.w_2) {
        val entries = b as HashMap<Any?, Any?>
        val id = entry.a
        if (entries.containsKey(id)) {
            return
        }
        entries[id] = entry
    }

    override fun c(): Int {
        return (d as ExtendedFloatingActionButton).extendedPaddingStart
    }

    // Logging is a no-op.
    override fun d(tag: String, msg: String) {
    }

    /**
     * Kind 0. When K_2.a is true, other must be a proxy whose handler is an N_2, and name,
     * declaration and bounds are compared with the M_2 in that handler's a. Otherwise any
     * TypeVariable with the same name and declaration is equal, and bounds are not compared. Other
     * kinds use identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (a) {
            0 -> {
                val useProxy = K_2.a
                var result = true
                val declaration = b as GenericDeclaration
                val name = c as String
                if (useProxy) {
                    if (other == null || !Proxy.isProxyClass(other.javaClass)
                        || Proxy.getInvocationHandler(other) !is N_2) {
                        return false
                    }
                    val otherImpl = (Proxy.getInvocationHandler(other) as N_2).a
                    if (name != otherImpl.c as String || declaration != otherImpl.b as GenericDeclaration
                        || (d as ImmutableList<*>) != otherImpl.d as ImmutableList<*>) {
                        result = false
                    }
                } else {
                    // This branch accepts other TypeVariable implementations, not just M_2
                    // instances.
                    if (other !is TypeVariable<*>) {
                        return false
                    }
                    if (name != other.name || declaration != other.genericDeclaration) {
                        result = false
                    }
                }
                result
            }
            else -> super.equals(other)
        }
    }

    /**
     * Serializes e with the manager in d and posts it as JSON to the URL in c through the client
     * in b. The call is enqueued with a_2.e as its callback, so this returns before any response
     * and reports nothing to the caller. Both headers fall back to an empty string if the media
     * type cannot be parsed.
     */
    override fun error(e: ConsentLibExceptionK) {
        val type = MediaType.parse("application/json")
        val body = RequestBody.create(type, (d as ErrorMessageManager).build(e))
        val request = Request.Builder().url(c as String).post(body)
            .header("Accept", type?.type() ?: "")
            .header("Content-Type", type?.type() ?: "")
            .build()
        val call = (b as OkHttpClient).newCall(request)
        call.enqueue(com.sourcepoint.gdpr_cmplibrary.exception.a_2.e)
    }

    /**
     * Helper method to retrieve an array from the PIList
     *
     * @param sKey the key of the array to be retrieved
     */
    fun f(sKey: String?, path: PropertyPath?): NSArray {
        // resolveDictionary!! throws NullPointerException when o yields null, for example with a
        // null root. A missing key or a value that is not an array throws PlistParseException.
        val resolveDictionary = o(path)
        val objectForKey = resolveDictionary!!.objectForKey(sKey)
            ?: throw PlistParseException(StringConcat.concatStrings("Error parsing array with key: ", sKey))
        if (objectForKey is NSArray) {
            return objectForKey
        }
        throw PlistParseException(StringConcat.concatThree("Array with key: ", sKey, " is not a collection!"))
    }

    /**
     * With allowFallback, an e_2.a failure falls back to comparing the stored value's text with
     * "true", ignoring case, so "TRUE" gives true and "yes" gives false. A missing key throws with
     * the key named. Without the fallback, e_2.a's exception propagates.
     */
    fun g(str: String?, path: PropertyPath?, allowFallback: Boolean): Boolean {
        if (allowFallback) {
            val dic = o(path)
            try {
                return org.jacoco.core.internal.instr.e_2.a(str, dic)
            } catch (e2: PlistParseException) {
                val objectForKey = dic!!.objectForKey(str)
                    ?: throw PlistParseException(StringConcat.concatStrings("Error parsing property with key: ", str))
                return "true".equals(objectForKey.toString(), ignoreCase = true)
            }
        }
        return org.jacoco.core.internal.instr.e_2.a(str, o(path))
    }

    /**
     * Opens a new stream on the file in b on every call, and the caller must close it. Any
     * exception, such as a missing file, yields null.
     */
    override fun getData(): InputStream? {
        return try {
            FileInputStream(b as File)
        } catch (e: Exception) {
            null
        }
    }

    override fun getExpiry(): CacheExpiry? {
        return c as CacheExpiry?
    }

    /**
     * MATCH_PARENT defers to the height of b, an explicit size (neither 0 nor WRAP_CONTENT) is
     * returned as is, and 0 or WRAP_CONTENT defers to c. Example: originalHeight 120 returns 120,
     * and 0 returns c's height.
     */
    override fun getHeight(): Int {
        val button = d as ExtendedFloatingActionButton
        if (button.originalHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            return (b as com.google.android.material.floatingactionbutton.k_2).height
        }
        if (button.originalHeight != 0 && button.originalHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return button.originalHeight
        }
        return (c as com.google.android.material.floatingactionbutton.k_2).height
    }

    /**
     * A stored size of 0 stands for unset and becomes WRAP_CONTENT. MATCH_PARENT and explicit
     * sizes pass through unchanged.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        val button = d as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(
            if (button.originalWidth == 0) ViewGroup.LayoutParams.WRAP_CONTENT else button.originalWidth,
            if (button.originalHeight != 0) button.originalHeight else ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getMetadata(): Map<String, String>? {
        return d as Map<String, String>?
    }

    /**
     * Same three-way choice as getHeight, using originalWidth and the widths of b and c.
     */
    override fun getWidth(): Int {
        val button = d as ExtendedFloatingActionButton
        if (button.originalWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            return (b as com.google.android.material.floatingactionbutton.k_2).width
        }
        if (button.originalWidth != 0 && button.originalWidth != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return button.originalWidth
        }
        return (c as com.google.android.material.floatingactionbutton.k_2).width
    }

    /**
     * Unlike f and n, a missing key and a value of the wrong type raise the same message here.
     */
    fun h(sKey: String?, path: PropertyPath?): NSDictionary {
        val resolveDictionary = o(path)
        val objectForKey = resolveDictionary!!.objectForKey(sKey)
        if (objectForKey is NSDictionary) {
            return objectForKey
        }
        throw PlistParseException(StringConcat.concatStrings("Error parsing dictionary with key: ", sKey))
    }

    /**
     * Kind 0 hashes only declaration and name, leaving bounds out, so values that equals treats as
     * equal hash alike in both of its branches.
     */
    override fun hashCode(): Int {
        return when (a) {
            0 -> {
                (b as GenericDeclaration).hashCode() xor (c as String).hashCode()
            }
            else -> super.hashCode()
        }
    }

    /**
     * Float version of the pattern in i, with e_2.e as the first reader and e_2.j as the retry.
     */
    fun j(str: String?, path: PropertyPath?, allowFallback: Boolean): Float {
        if (allowFallback) {
            val resolveDictionary = o(path)
            try {
                return org.jacoco.core.internal.instr.e_2.e(str, resolveDictionary)
            } catch (e2: PlistParseException) {
                try {
                    return org.jacoco.core.internal.instr.e_2.j(str, resolveDictionary)
                } catch (e3: PlistParseException) {
                    throw PlistParseException(StringConcat.concatStrings("Error parsing property with key: ", str))
                }
            }
        }
        return org.jacoco.core.internal.instr.e_2.e(str, o(path))
    }

    /**
     * Int version of the pattern in i, with e_2.h as the first reader and e_2.k as the retry.
     */
    fun l(str: String?, path: PropertyPath?, allowFallback: Boolean): Int {
        if (allowFallback) {
            val resolveDictionary = o(path)
            try {
                return org.jacoco.core.internal.instr.e_2.h(str, resolveDictionary)
            } catch (e2: PlistParseException) {
                try {
                    return org.jacoco.core.internal.instr.e_2.k(str, resolveDictionary)
                } catch (e3: PlistParseException) {
                    throw PlistParseException(StringConcat.concatStrings("Error parsing property with key: ", str))
                }
            }
        }
        return org.jacoco.core.internal.instr.e_2.h(str, o(path))
    }

    /**
     * Returns the stored location hint while it has not expired, otherwise null.
     */
    fun m(): String? {
        // Both times are taken in GMT. Calendar.after is strict, so an expiry equal to now already
        // counts as expired. Example: a hint stored at 12:00:00 with a ttl of 60 is returned until
        // just before 12:01:00.
        val now = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        val expiry = d as Calendar?
        if (expiry != null && expiry.after(now)) {
            return c as String?
        }
        return null
    }

    /**
     * Helper method to get param object from the PIList
     *
     * @param sKey the key of the property to be retrieved.
     * @return Object retrieved from PIList File.
     */
    fun n(sKey: String?, path: PropertyPath?): Any? {
        // Converts the stored plist object with toJavaObject. A missing key throws with the key
        // named.
        val resolveDictionary = o(path)
        val objectForKey = resolveDictionary!!.objectForKey(sKey)
            ?: throw PlistParseException(StringConcat.concatStrings("Error parsing property with key: ", sKey))
        return objectForKey.toJavaObject()
    }

    /**
     * Resolves path to a nested dictionary starting at the root c, following the segments in
     * order. Each path's result is cached in b, null included, so a path is walked at most once
     * per instance. A null path returns the root and is never cached.
     */
    fun o(path: PropertyPath?): NSDictionary? {
        var dictionary: NSDictionary? = c as NSDictionary?

        if (path == null) {
            return dictionary
        }

        val currentDict = b as HashMap<PropertyPath?, NSDictionary?>

        // No need for lookup (already done on earlier query)
        if (!currentDict.containsKey(path)) {
            val list = path.segments

            for (element in list as ArrayList<String>) {
                // A missing segment prints a message with the whole path joined by "/" and stops.
                // The dictionary current at that point is what gets cached for path.
                if (dictionary == null || !dictionary.containsKey(element)) {
                    println(StringConcat.newBuilderStrings("Couldn't find path element: ", element, " in path: ")
                        .append(TextUtils.concatStringsWithSeparator(list, "/")).toString())
                    break
                }
                // A segment whose value is not a dictionary makes this cast throw a
                // ClassCastException.
                dictionary = dictionary.objectForKey(element) as NSDictionary?
            }

            // The containsKey check above means a cached null is reused rather than recomputed.
            currentDict[path] = dictionary
        }

        return currentDict[path]
    }

    override fun onAdClicked() {
        zzm.zze("Custom event adapter called onAdClicked.")
        (c as MediationInterstitialListener).onAdClicked(b as CustomEventAdapter)
    }

    override fun onAdClosed() {
        zzm.zze("Custom event adapter called onAdClosed.")
        (c as MediationInterstitialListener).onAdClosed(b as CustomEventAdapter)
    }

    override fun onAdLeftApplication() {
        zzm.zze("Custom event adapter called onAdLeftApplication.")
        (c as MediationInterstitialListener).onAdLeftApplication(b as CustomEventAdapter)
    }

    /**
     * Reports the adapter in d; the other callbacks report b.
     */
    override fun onAdLoaded() {
        zzm.zze("Custom event adapter called onReceivedAd.")
        (c as MediationInterstitialListener).onAdLoaded(d as CustomEventAdapter)
    }

    override fun onAdOpened() {
        zzm.zze("Custom event adapter called onAdOpened.")
        (c as MediationInterstitialListener).onAdOpened(b as CustomEventAdapter)
    }

    /**
     * Runs b on every tap. Only when the field is editable and focused does it run d, show the
     * cursor handle if the text is non-empty, clear the toolbar and place the cursor before the
     * tapped character. A negative index from the layout leaves the cursor where it was.
     */
    override fun onEvent(offset: Offset) {
        logDebug(TapLogMessage.INSTANCE)
        (b as () -> Unit)()
        val state = c as TextFieldSelectionState
        if (state.editable && state.isFocused) {
            (d as () -> Unit)()
            if (state.textFieldState.text.length > 0) {
                state.showCursorHandle = true
            }
            state.updateTextToolbarState(TextToolbarState.None)
            val index = state.textLayoutState.getOffsetForPosition(offset)
            if (index >= 0) {
                state.textFieldState.placeCursorBeforeCharAt(index)
            }
        }
    }

    /**
     * Records a replacement event only for true. A null or false result does nothing.
     */
    override fun onResult(result: Any?) {
        val replaced = result as Boolean?
        if (replaced != null && replaced) {
            UALog.d("Pending in-app message replaced.")
            InAppReportingEvent.legacyReplaced(c as String, b as String).record((d as LegacyInAppMessages).manager.analytics)
        }
    }

    /**
     * Kind 11 hands the ad to the zzbrp in d and notifies the callback, then returns a zzbrf
     * wrapping the callback even if a RemoteException was logged. Other kinds report a null ad to
     * the callback as an error and return null. Otherwise they hand the ad to the zzbta in d,
     * notify the callback, and return an M2_2 built from the zzbqu in c.
     */
    override fun onSuccess(result: Any?): Any? {
        when (a) {
            11 -> {
                val callback = b as zzbqu
                val ad = result as MediationInterscrollerAd
                try {
                    zzbrp.zzd(d as zzbrp, ad)
                    callback.zzo()
                } catch (ex: RemoteException) {
                    zzm.zzh("", ex)
                }
                return zzbrf(callback)
            }
            else -> {
                val ad = result as MediationRewardedAd?
                val callback = b as zzbsk
                val adCallback: M2_2?
                if (ad == null) {
                    zzm.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.")
                    adCallback = null
                    try {
                        callback.zze("Adapter returned null.")
                    } catch (ex: RemoteException) {
                        zzm.zzh("", ex)
                    }
                } else {
                    try {
                        zzbta.zzu(d as zzbta, ad)
                        callback.zzg()
                    } catch (ex: RemoteException) {
                        zzm.zzh("", ex)
                    }
                    adCallback = M2_2(c as zzbqu)
                }
                return adCallback
            }
        }
    }

    /**
     * Forwards only when the layout differs, by equals, from the last one seen for that activity.
     * Example: the same layout delivered twice for one activity reaches b once. The check and the
     * update happen under the lock, and the forward runs after the finally block has released it,
     * so b is called without the lock held.
     */
    override fun onWindowLayoutChanged(activity: Activity, newLayout: WindowLayoutInfo) {
        val lock: Lock = c as ReentrantLock
        lock.lock()
        val lastLayouts = d as WeakHashMap<Activity, WindowLayoutInfo>
        try {
            if (newLayout == lastLayouts[activity]) {
                return
            }
            lastLayouts.put(activity, newLayout)
        } finally {
            lock.unlock()
        }
        (b as ExtensionInterfaceCompat.ExtensionCallbackInterface).onWindowLayoutChanged(activity, newLayout)
    }

    /**
     * Returns the stored value's toString. A missing key throws with the key named.
     */
    fun p(sKey: String?, path: PropertyPath?): String? {
        val resolveDictionary = o(path)
        val objectForKey = resolveDictionary!!.objectForKey(sKey)
            ?: throw PlistParseException(StringConcat.concatStrings("Error parsing property with key: ", sKey))
        return objectForKey.toString()
    }

    /**
     * Loads the hint and its expiry from persistence into c and d. A missing hint gives null, and
     * a missing timestamp defaults to 0 ms, the epoch, so m treats it as expired. Without a store
     * it only logs a warning and leaves c and d as they were.
     */
    fun q() {
        val store = b as NamedCollection?
        if (store == null) {
            Log.warning("Edge", "EdgeProperties",
                "Local Storage Service is null. Unable to load properties from persistence.")
            return
        }
        val hint = store.getString("locationHint", null)
        val expiryMillis = store.getLong("locationHintExpiryTimestamp", 0L)
        val expiry = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        expiry.timeInMillis = expiryMillis
        c = hint
        d = expiry
    }

    /**
     * Stores a new location hint valid for [ttlSeconds] and reports whether it differs from the current one.
     */
    fun r(ttlSeconds: Int, hint: String?): Boolean {
        // m runs before the slots change, so the comparison is against the previously live hint,
        // and an expired hint counts as absent.
        val current = m()
        // Example: live "a" and new "a" gives false, live "a" and new "" gives true, and no live
        // hint with new null gives false.
        val changed = current == null && !StringUtils.isNullOrEmpty(hint) || current != null && current != hint
        if (StringUtils.isNullOrEmpty(hint)) {
            this.c = null
            this.d = null
        } else {
            val expiry = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            // A negative ttl is clamped to 0, so such a hint is already expired by the time m next
            // checks it.
            expiry.add(Calendar.SECOND, Math.max(ttlSeconds, 0))
            this.c = hint
            this.d = expiry
        }
        val store = b as NamedCollection?
        if (store == null) {
            Log.warning("Edge", "EdgeProperties",
                "Local Storage Service is null. Unable to save properties to persistence.")
        } else {
            // Persistence mirrors the slots just set: an empty hint removes its key, and a null
            // expiry removes the timestamp key.
            if (StringUtils.isNullOrEmpty(this.c as String?)) {
                store.remove("locationHint")
            } else {
                store.setString("locationHint", this.c as String?)
            }
            val expiry = this.d as Calendar?
            if (expiry == null) {
                store.remove("locationHintExpiryTimestamp")
            } else {
                store.setLong("locationHintExpiryTimestamp", expiry.timeInMillis)
            }
        }
        return changed
    }

    /**
     * Works on the kind 17 arrays. h_2.i runs first on a fresh array and d, because both h_2.l
     * calls take that array along with b and c respectively. The result is h_2.c of y, of which at
     * least index 31 is read and rewritten.
     */
    fun s(): ByteArray {
        val inverse = LongArray(10)
        val x = LongArray(10)
        val y = LongArray(10)
        com.google.crypto.tink.subtle.h_2.i(inverse, d as LongArray)
        com.google.crypto.tink.subtle.h_2.l(x, b as LongArray, inverse)
        com.google.crypto.tink.subtle.h_2.l(y, c as LongArray, inverse)
        val bytes = com.google.crypto.tink.subtle.h_2.c(y)
        // Example: if byte 31 is 0x05 and the low bit of the first byte of h_2.c(x) is 1, the
        // result is 0x85; with that bit 0 it stays 0x05.
        val last = bytes[31]
        // The sign of x goes into the top bit of the last byte.
        bytes[31] = (((com.google.crypto.tink.subtle.h_2.c(x)[0].toInt() and 1) shl 7) xor last.toInt()).toByte()
        return bytes
    }

    /**
     * Nests the encoded event, configuration and identity map under the keys event, configuration
     * and identityMap. The entity is keyed by the event's unique id and timestamp. A JSON error is
     * logged and yields null, which callers must handle.
     */
    fun t(): DataEntity? {
        val event = b as Event
        try {
            val json = JSONObject()
            json.put("event", JSONObject(EventCoder.encode(event)))
            json.put("configuration", JSONObject(c as Map<*, *>))
            json.put("identityMap", JSONObject(d as Map<*, *>))
            return DataEntity(event.uniqueIdentifier, Date(event.timestamp), json.toString())
        } catch (e: JSONException) {
            Log.debug("Edge", "EdgeDataEntity",
                "Failed to serialize EdgeDataEntity to DataEntity: " + e.localizedMessage)
            return null
        }
    }

    /**
     * Null settings give an already-completed task with a null result after a warning. Otherwise
     * the task completes when both the pending task from l_2.b and the report sending on executor
     * b are done. The session id in c is passed only when worker.e is true, otherwise null.
     */
    override fun then(result: Any?): Task<Any?> {
        val settings = result as Settings?
        val task: Task<*>
        if (settings == null) {
            com.google.firebase.crashlytics.internal.Logger.getLogger()
                .w("Received null app settings, cannot send reports at crash time.")
            task = Tasks.forResult(null)
        } else {
            val worker = d as com.google.firebase.crashlytics.internal.common.g_2
            val pending = com.google.firebase.crashlytics.internal.common.l_2.b(worker.f)
            val coordinator = worker.f.m
            val sessionId = if (worker.e) c as String? else null
            task = Tasks.whenAll(pending, coordinator.sendReports(b as Executor, sessionId))
        }
        return task as Task<Any?>
    }

    /**
     * Kind 0 returns just the variable name held in c. Other kinds use the default identity-based
     * text.
     */
    override fun toString(): String {
        return when (a) {
            0 -> {
                val result = c as String
                result
            }
            else -> super.toString()
        }
    }

    // Logging is a no-op.
    override fun v(tag: String, msg: String) {
    }
}
