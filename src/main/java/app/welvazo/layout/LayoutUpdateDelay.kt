package app.welvazo.layout

import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManagerImpl
import kotlinx.coroutines.delay

/**
 * Introduces a delay before updating the layout configuration
 */
suspend fun LayoutUpdateDelay(
    layoutStateManager: WelvaZoLayoutStateManagerImpl
) {
    // Cancellation during this 100 ms wait skips the layout update entirely.
    delay(100)
    layoutStateManager.updateCorrectWelvaZoLayout()
}
