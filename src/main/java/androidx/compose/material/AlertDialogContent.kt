package androidx.compose.material

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.window.DialogProperties
import kotlin.jvm.internal.Lambda

/** Re-invokes [AlertDialog] with the captured arguments when its scope recomposes. */
class AlertDialogContent(
    /** Executes when the user tries to dismiss the dialog. */
    private val onDismissRequest: () -> Unit,

    /** Composable for the primary action to the user. */
    private val confirmButton: @Composable () -> Unit,

    /** The modifier to be applied to the layout. */
    private val modifier: Modifier,

    /** Composable for the secondary action to the user. */
    private val dismissButton: @Composable (() -> Unit)?,

    /** Optional icon composable. */
    private val icon: @Composable (() -> Unit)?,

    /** Optional header title composable. */
    private val title: @Composable (() -> Unit)?,

    /** Shape of the dialog. */
    private val shape: Shape,

    /** The color of this alert dialog. */
    private val containerColor: Color,

    /** The color to be used for the content of this dialog. */
    private val contentColor: Color,

    /** Represents the additional configuration of a dialog popup window. */
    private val properties: DialogProperties,

    /** Changed flags of the original call. */
    private val changedFlags: Int,

    /** Default-argument mask of the original call. */
    private val defaultFlags: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The incoming changed value is not used; each restart reuses the flags captured from the
     * first call.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 marks the call as forced, so AlertDialog runs again on restart instead of
        // skipping because its arguments look unchanged. defaultFlags is passed through as is, so
        // parameters that took their defaults in the first call still take them.
        AlertDialog(
            onDismissRequest,
            confirmButton,
            modifier,
            dismissButton,
            icon,
            title,
            shape,
            containerColor,
            contentColor,
            properties,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
