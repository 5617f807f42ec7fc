/*
 * Gives two shared actions on an untyped receiver, chosen by a private mode.
 */
package errorui.compose

import com.sky.sport.errorui.di.previewSnapshotErrorDependencies
import org.koin.core.KoinApplication

class PreviewLambda private constructor(private val mode: Int) : (Any) -> Unit {
	override fun invoke(receiver: Any) {
		when (mode) {
			// Mode 1 casts the receiver to KoinApplication and loads the preview error modules;
			// any other receiver type throws ClassCastException. Mode 0 does nothing.
			1 -> (receiver as KoinApplication).modules(previewSnapshotErrorDependencies)
			// empty clearAndSetSemantics block
			else -> Unit
		}
	}

	companion object {
		val clearSemanticsAction = PreviewLambda(0)
		val koinPreviewAction = PreviewLambda(1)
	}
}
