/*
 * Runs one of many small actions chosen by an integer kind, using two untyped slots, receiver and
 * argument, that are cast to whatever that kind needs. Callers build an instance with the kind and
 * its two values, then invoke it with no arguments. Kinds that act on view models or views return
 * Unit, while the others return a string, rect, coroutine context, descriptor, type, list or
 * array. A receiver or argument of the wrong type only shows up at invoke time, as a
 * ClassCastException from the cast. The file-level suppression lets the class reach internal
 * Compose and reflection members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.sky.sport.eventcentreui.components

import android.text.TextWatcher
import android.widget.EditText
import androidx.compose.foundation.relocation.BringIntoViewRequesterNode
import androidx.compose.foundation.text2.input.internal.selection.TextFieldSelectionState
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.unit.toSize
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.data.peldalio.EntityScreenRepository
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.config.domain.Onboarding
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.onboardingui.viewmodel.OnboardingViewModel
import com.sky.sport.web.viewmodel.WebLinkComponentViewModel
import com.sky.sport.web.viewmodel.WebViewModel
import io.ktor.client.engine.HttpClientJvmEngine
import io.ktor.websocket.WebSocketExtension
import io.ktor.websocket.WebSocketExtensionFactory
import kotlinx.coroutines.CoroutineName
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonNamingStrategy
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.Q_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.computeNewDefaultTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.c_2
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.checker.refineTypes
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

// One callback body for several actions; kind picks the action, receiver and argument are the values it works on.
class MultiActionLambda(
    private val kind: Int,
    private val receiver: Any?,
    private val argument: Any?,
) : () -> Any? {
    constructor(prefix: String, title: () -> String) : this(7, prefix, title)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Ignores calls that come within a second of the last accepted one.
            val currentTimeMillis = System.currentTimeMillis()
            val target = receiver as MutableLongState
            // The check is a strict greater-than, so a call exactly 1000 ms after the last
            // accepted one is still dropped. For example, if the last call was accepted at 5000, a
            // call at 5800 is ignored and 5000 is kept, while a call at 6001 runs and stores 6001.
            // The timestamp is written before the action runs, so an action that throws still
            // counts.
            if (currentTimeMillis - target.longValue > 1000L) {
                target.longValue = currentTimeMillis
                (argument as () -> Any?).invoke()
            }
            Unit
        }
        1 -> {
            (receiver as StreamSelectorViewModel).fetch(argument as String)
            Unit
        }
        2 -> {
            (receiver as (NotificationItem) -> Any?).invoke(argument as NotificationItem)
            Unit
        }
        // Does nothing when the onboarding config, its url or the view model is null.
        3 -> {
            (receiver as Onboarding?)?.url?.let { url ->
                (argument as OnboardingViewModel?)?.fetchOnboardingPreferenceScreens(url)
            }
            Unit
        }
        // No fetch happens when the repository has no icon button url.
        4 -> {
            (receiver as EntityScreenRepository).entityIconButtonUrl?.let { url ->
                (argument as ExplicitScreenViewModel).fetchPreferenceScreens(url)
            }
            Unit
        }
        5 -> {
            (receiver as WebViewModel).fetchWebContent(argument as String)
            Unit
        }
        6 -> {
            (receiver as WebLinkComponentViewModel).retryWebLinkComponentContent(argument as String)
            Unit
        }
        7 -> {
            // The title lambda is called on each invoke, so the result follows its current value.
            // For example, prefix "Scores" with title "Live" gives "Scores - Live", while a title
            // already starting with "Scores" is returned as is.
            val title = (argument as () -> String).invoke()
            val prefix = receiver as String
            if (!title.startsWith(prefix)) "$prefix - $title" else title
        }
        8 -> {
            (receiver as EditText).removeTextChangedListener(argument as TextWatcher)
            Unit
        }
        // Kinds 9 to 13 only build log-style messages from the two values' toString. Nothing is
        // sent or changed.
        9 -> "Updating channel $receiver with payload: $argument"
        10 -> "Bulk updating channel ($receiver) with payload: $argument"
        11 -> "Registering channel $receiver request: $argument"
        12 -> "Registering channel $receiver result: $argument"
        13 -> "Remote data refresh result: $receiver status: $argument"
        // An explicit rect wins. Otherwise the node's layout size gives a rect at the origin, and
        // the result is null when the node has no layout coordinates.
        14 -> (receiver as Rect?)
            ?: (argument as BringIntoViewRequesterNode).layoutCoordinates?.let { it.size.toSize().toRect() }
        15 -> "Selection Handle drag cancelled for draggingHandle: " +
            "${(receiver as TextFieldSelectionState).draggingHandle} definedOn: $argument"
        16 -> {
            val engine = receiver as HttpClientJvmEngine
            // In a coroutine context sum, later elements replace earlier ones with the same key.
            // So a dispatcher inside clientContext overrides engine.dispatcher, and the new name
            // overrides any earlier one. An argument of "ktor" gives the name "ktor-context".
            engine.dispatcher + engine.clientContext + CoroutineName("$argument-context")
        }
        17 -> (receiver as WebSocketExtensionFactory<Any, WebSocketExtension<Any>>)
            .install(argument as Any.() -> Unit)
        18 -> {
            val function = receiver as KFunctionImpl
            // Looks the function up in its container by the given name together with the
            // function's own signature.
            function.container.findFunctionDescriptor(argument as String, function.signature)
        }
        19 -> {
            val holder = receiver as Q_2
            val kotlinClass = holder.a.getValue(holder, Q_2.f[0]) as ReflectKotlinClass?
            val multifileClassName = kotlinClass?.classHeader?.multifileClassName
            // A null name or an empty string yields null instead of a class load. Otherwise the
            // slash-separated internal name becomes a dotted binary name, so "a/b/CKt" loads as
            // "a.b.CKt" through the package class's loader.
            if (multifileClassName != null && multifileClassName.length > 0) {
                (argument as KPackageImpl).jClass.classLoader.loadClass(multifileClassName.replace('/', '.'))
            } else {
                null
            }
        }
        // Copies the descriptor using the empty resolver cache and the nullable class descriptor
        // passed as argument.
        20 -> (receiver as LazyJavaClassDescriptor).copy(JavaResolverCache.EMPTY, argument as ClassDescriptor?)
        21 -> (receiver as ScopesHolderForClass<*>).scopeFactory.invoke(argument as KotlinTypeRefiner) as MemberScope
        22 -> (receiver as LazyJavaResolverContext).module.builtIns
            .getBuiltInClassByFqName((argument as JavaAnnotationDescriptor).fqName)
            .defaultType
        23 -> (receiver as LazyJavaResolverContext).computeNewDefaultTypeQualifiers(argument as Annotations)
        24 -> (receiver as c_2).a.refineTypes((argument as AbstractTypeConstructor).supertypes)
        25 -> {
            // Forces the lazy type's computation and refines the result. The cast fails if the
            // computation does not produce a KotlinTypeMarker.
            val marker = (argument as LazyWrappedType).computation.invoke() as KotlinTypeMarker
            (receiver as KotlinTypeRefiner).refineType(marker)
        }
        // Returns a new list with each supertype refined by the given refiner.
        26 -> (receiver as NewCapturedTypeConstructor).supertypes.map { it.refine(argument as KotlinTypeRefiner) }
        27 -> {
            val descriptor = receiver as SerialDescriptor
            // Produces one entry per element, in index order. Each declared name is passed through
            // the naming strategy, so a snake-case strategy would turn "userId" into "user_id".
            Array(descriptor.elementsCount) { index ->
                val elementName = descriptor.getElementName(index)
                (argument as JsonNamingStrategy).serialNameForJson(descriptor, index, elementName)
            }
        }
        28 -> {
            // A null modal content passes null analytics to the callback; the callback is not
            // skipped.
            val analytics = (argument as ModalContent?)?.analytics
            (receiver as (Analytics?) -> Any?).invoke(analytics)
            Unit
        }
        else -> {
            // Every kind outside 0 to 28 lands here. If the view model reports being on the select
            // screen after the manage screen was shown, it loads the manage screen, and the
            // fallback action in argument is not run.
            val viewModel = receiver as ExplicitScreenViewModel
            if (viewModel.isOnSelectScreenAndDidShowManageScreen()) {
                viewModel.loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_MANAGE)
            } else {
                (argument as () -> Any?).invoke()
            }
            Unit
        }
    }
}
