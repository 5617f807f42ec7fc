/*
 * Picks either the content or the button out of a recommendation drawer's items, so callers can
 * pass that choice around as a plain function.
 */
package screen

import com.sky.sport.screen.domain.RecommendationDrawerItems

// Mode 0 selects the content, any other mode selects the button.
class DrawerItemSelector(private val mode: Int) : Function1<RecommendationDrawerItems, Any?> {
    override fun invoke(drawerItems: RecommendationDrawerItems): Any? {
        return when (mode) {
            0 -> drawerItems.content
            else -> drawerItems.button
        }
    }

    /**
     * Shared instances for the two modes; any nonzero mode behaves exactly like BUTTON.
     */
    companion object {
        @JvmField
        val CONTENT = DrawerItemSelector(0)

        @JvmField
        val BUTTON = DrawerItemSelector(1)
    }
}
