package jalvelia.jobs

import com.sky.sport.common.domain.model.screen.Component

/**
 * Predicate to match components that are EntityButtonPreference with the same id.
 */
class EntityButtonPreferenceMatcher(
    private val preference: Component.EntityButtonPreference
) {
    /**
     * Matches by id only, so a different instance with the same id matches.
     */
    operator fun invoke(component: Component): Boolean =
        component is Component.EntityButtonPreference && component.id == preference.id
}
