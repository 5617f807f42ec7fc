/*
 * Wraps one call to one of several composables as a stored `@Composable () -> Unit`, so the call
 * can be run later with the same arguments. Each secondary constructor takes the named parameters
 * of one call shape and packs them into a fixed integer `kind` tag, a `target` slot and four `arg`
 * slots, sometimes in a different order from its parameter list. `invoke` branches on `kind` and
 * casts each slot back to the type that call expects. A constructor and the matching branch in
 * `invoke` must agree on which slot holds which value, so they have to be changed together.
 */
package evvaTor

import android.content.Context
import android.view.View
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.K3_2
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.SwipeToDismiss
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.ui.compose.LibraryColors
import com.mikepenz.aboutlibraries.ui.compose.LicenseDialog
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.screen.FloatingButton
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.screenui.ui.button.MoreButtonComponent
import com.sky.sport.screenui.ui.button.MoreLikeThisPosition
import com.sky.sport.screenui.ui.modal.LoginModalComponent

/*
Re-invokes one of several composables with the arguments it was created with;
`kind` selects which composable is called.
*/
internal class ComposableInvoker private constructor(
  private val kind: Int,
  private val target: Any?,
  private val arg0: Any?,
  private val arg1: Any?,
  private val arg2: Any?,
  private val arg3: Any?,
  // Changed and default flags of the original call.
  private val changed: Int,
  private val defaults: Int,
) : @Composable () -> Unit {
  /**
   * Kind 6 puts state in target, modifier in arg0, background in arg1, dismissContent in arg2 and
   * directions in arg3, matching the argument order the kind 6 branch reads.
   */
  internal constructor(
    state: SwipeToDismissBoxState?,
    background: Function3<*, *, *, *>?,
    dismissContent: Function3<*, *, *, *>?,
    modifier: Modifier?,
    directions: Set<*>?,
    changed: Int,
    defaults: Int
  ) : this(6, state, modifier, background, dismissContent, directions, changed, defaults) {
  }

  /**
   * Kind 5 puts the shape in target and the modifier in arg0, so the kind 5 branch passes arg0
   * first and target second.
   */
  internal constructor(
    modifier: Modifier?,
    shape: Shape?,
    colors: CardColors?,
    elevation: CardElevation?,
    content: Function3<*, *, *, *>?,
    changed: Int,
    defaults: Int
  ) : this(5, shape, modifier, colors, elevation, content, changed, defaults) {
  }

  /**
   * Kind 8 puts startDestination in arg1 and modifier in arg0, and the kind 8 branch reads them
   * back in that swapped order.
   */
  internal constructor(
    navController: NavHostController?,
    startDestination: String?,
    modifier: Modifier?,
    route: String?,
    builder: Function1<*, *>?,
    changed: Int,
    defaults: Int
  ) : this(8, navController, modifier, startDestination, route, builder, changed, defaults) {
  }

  /**
   * The caller chooses the kind here, and the slots are filled in parameter order: kinds 0, 2 and
   * 4 read modifier from arg0 and the content function from arg3.
   */
  internal constructor(
    target: Any?,
    modifier: Modifier?,
    arg1: Any?,
    arg2: Any?,
    content: Function<*>?,
    changed: Int,
    defaults: Int,
    kind: Int
  ) : this(kind, target, modifier, arg1, arg2, content, changed, defaults) {
  }

  /**
   * The caller chooses the kind, and `second` goes into arg3's neighbour arg2 while `first` goes
   * into arg3. Kind 3 and the fallback branch read them back with arg3 first and arg2 second.
   */
  internal constructor(
    target: Any?,
    arg0: Any?,
    arg1: Any?,
    first: Function<*>?,
    second: Function<*>?,
    changed: Int,
    defaults: Int,
    kind: Int
  ) : this(kind, target, arg0, arg1, second, first, changed, defaults) {
  }

  /**
   * Kind 7 puts factory in arg3 and onReset in target, so the kind 7 branch passes arg3 as the
   * first argument.
   */
  internal constructor(
    factory: Function1<*, *>?,
    modifier: Modifier?,
    onReset: Function1<*, *>?,
    onRelease: Function1<*, *>?,
    update: Function1<*, *>?,
    changed: Int,
    defaults: Int
  ) : this(7, onReset, modifier, onRelease, update, factory, changed, defaults) {
  }

  /**
   * Kind 1 puts loginModalViewModel in arg1 and onDismiss in arg2, and the kind 1 branch passes
   * arg2 before arg1.
   */
  internal constructor(
    content: Function2<*, *, *>?,
    analyticsTrackerViewModel: AnalyticsTrackerViewModel?,
    onDismiss: Function0<*>?,
    loginModalViewModel: LoginModalViewModel?,
    crashReporter: CrashReporter?,
    changed: Int,
    defaults: Int
  ) : this(1, content, analyticsTrackerViewModel, loginModalViewModel, onDismiss, crashReporter, changed, defaults) {
  }

  @Suppress("UNCHECKED_CAST")
  @Composable
  override fun invoke() {
    // Any kind outside 0 to 8 falls through to the license dialog. A slot holding the wrong type,
    // or a null in a non-null slot, fails its cast at this call.
    when (kind) {
      0 -> {
        MoreButtonComponent(
          target as FloatingButton,
          arg0 as Modifier,
          arg1 as MoreLikeThisPosition,
          arg2 as (() -> Unit)?,
          arg3 as ((Any?) -> Unit)?
        )
      }
      1 -> {
        LoginModalComponent(
          target as (Any?, Any?) -> Unit,
          arg0 as AnalyticsTrackerViewModel,
          arg2 as () -> Unit,
          arg1 as LoginModalViewModel,
          arg3 as CrashReporter
        )
      }
      // Here target is passed without a cast, as the target state.
      2 -> {
        Crossfade(
          target,
          arg0 as Modifier,
          arg1 as FiniteAnimationSpec<Float>,
          arg2 as String,
          arg3 as @Composable (Any?) -> Unit
        )
      }
      3 -> {
        (target as Transition<Any?>).Crossfade(
          arg0 as Modifier,
          arg1 as FiniteAnimationSpec<Float>,
          arg3 as (Any?) -> Any?,
          arg2 as @Composable (Any?) -> Unit
        )
      }
      // `a` on a `K3_2` target takes a modifier and three composable slots.
      4 -> {
        (target as K3_2).a(
          arg0 as Modifier,
          arg1 as @Composable () -> Unit,
          arg2 as @Composable () -> Unit,
          arg3 as @Composable () -> Unit
        )
      }
      5 -> {
        ElevatedCard(
          arg0 as Modifier,
          target as Shape,
          arg1 as CardColors,
          arg2 as CardElevation,
          arg3 as @Composable ColumnScope.() -> Unit
        )
      }
      6 -> {
        SwipeToDismiss(
          target as SwipeToDismissBoxState,
          arg1 as @Composable RowScope.() -> Unit,
          arg2 as @Composable RowScope.() -> Unit,
          arg0 as Modifier,
          arg3 as Set<SwipeToDismissBoxValue>
        )
      }
      7 -> {
        AndroidView(
          arg3 as (Context) -> View,
          arg0 as Modifier,
          target as ((View) -> Unit)?,
          arg1 as (View) -> Unit,
          arg2 as (View) -> Unit
        )
      }
      8 -> {
        NavHost(
          target as NavHostController,
          arg1 as String,
          arg0 as Modifier,
          arg2 as String?,
          arg3 as NavGraphBuilder.() -> Unit
        )
      }
      else -> {
        LicenseDialog(
          target as Library,
          arg0 as LibraryColors,
          arg1 as String,
          arg3 as @Composable (Library) -> Unit,
          arg2 as () -> Unit
        )
      }
    }
  }
}
