/*
 * Dispatches on id to one of several bodies behind a single three-argument function. Id 0 and id 1
 * act as per-entry copy actions for a recursive path copy. Id 2 and every other id are composable
 * bodies in a RowScope that pass flag to ReturnActionsOrNull. Arguments arrive untyped and each
 * branch casts them, so a caller must pass the types its id expects or a ClassCastException
 * follows.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.sky.sport.coreui.ui.topAppBar.ReturnActionsOrNull
import java.nio.file.CopyOption
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import kotlin.io.path.CopyActionContext
import kotlin.io.path.CopyActionResult
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.LinkFollowing
import kotlin.jvm.internal.Lambda

/**
 * Three-argument lambda shared by recursive copy actions and top app bar action slots.
 * [id] selects the behaviour; [flag] is the captured boolean (follow links or show actions).
 */
@OptIn(ExperimentalPathApi::class)
public class CopyActionOrAppBarLambda(
    @JvmField public val flag: Boolean,
    @JvmField public val id: Int,
) : Lambda<Any>(3), (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (id) {
            0 -> {
                p1 as CopyActionContext
                val source = p2 as Path
                val target = p3 as Path
                val options = LinkFollowing.toLinkOptions(flag)
                // This test never follows links, so a symbolic link that points at a directory
                // counts as not a directory: it is not deleted recursively, and REPLACE_EXISTING
                // overwrites the link itself.
                val targetIsDirectory = Files.isDirectory(target, LinkOption.NOFOLLOW_LINKS)
                // When both the source and the target are directories, nothing is copied and the
                // existing target directory is kept. Every other combination replaces the target
                // with a copy of the source.
                if (!Files.isDirectory(source, *options) || !targetIsDirectory) {
                    // An existing target directory has to be removed first, because Files.copy
                    // with REPLACE_EXISTING fails on a directory that is not empty.
                    if (targetIsDirectory) {
                        RecursivePathFunctions.deleteRecursively(target)
                    }
                    val copyOptions = arrayOf<CopyOption>(*options, StandardCopyOption.REPLACE_EXISTING)
                    Files.copy(source, target, *copyOptions)
                }
                // Returns CONTINUE whether or not anything was copied.
                return CopyActionResult.CONTINUE
            }
            1 -> {
                val context = p1 as CopyActionContext
                val source = p2 as Path
                val target = p3 as Path
                // Delegates to the library's copyToIgnoringExistingDirectory in the given context,
                // with flag as the link-following choice, and returns its result unchanged.
                return with(context) { source.copyToIgnoringExistingDirectory(target, flag) }
            }
            2 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Example: changed = 16 gives 16 and 0x11 = 16, so an unchanged call in a skipping
                // composer jumps to the group end. Changed = 17 gives 17, so the body runs.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Trace start and trace end are both gated on isTraceInProgress, so the pair
                    // stays balanced within this branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            9711291, changed, -1,
                            "com.sky.sport.coreui.ui.topAppBar.MediumTopAppBarContainer.<anonymous> (MediumTopAppBarContainer.kt:46)"
                        )
                    }
                    ReturnActionsOrNull(flag, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // This uses the same skip test and body as id 2; only the trace key and the trace
                // label differ.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            526249776, changed, -1,
                            "com.sky.sport.coreui.ui.topAppBar.PinnedTopAppBar.<anonymous> (PinnedTopAppBar.kt:45)"
                        )
                    }
                    ReturnActionsOrNull(flag, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }
}
