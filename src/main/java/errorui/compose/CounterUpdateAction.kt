package errorui.compose

import androidx.compose.runtime.MutableIntState

/**
 * Resets the counter in mode 0, increments it otherwise.
 */
class CounterUpdateAction(private val state: MutableIntState, private val mode: Int) :
	() -> Unit {

	override fun invoke() {
		// Every mode other than 0 increments, including negative ones.
		when (mode) {
			0 -> state.intValue = 0
			else -> state.intValue += 1
		}
	}
}
