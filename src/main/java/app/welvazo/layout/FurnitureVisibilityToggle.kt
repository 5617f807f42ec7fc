package app.welvazo.layout

import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManagerImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

/**
 * Sets furniture visibility to the opposite of the given value after a brief delay
 */
suspend fun FurnitureVisibilityToggle(
    layoutStateManager: WelvaZoLayoutStateManagerImpl,
    currentVisibility: Boolean
) {
    // Suspends 100 ms first; cancelling the caller during the wait skips the update.
    delay(100)
    // Negates the passed value, not the flow's current one, so repeated calls with the same
    // argument set the same state.
    layoutStateManager._showFurniture.update { !currentVisibility }
}
