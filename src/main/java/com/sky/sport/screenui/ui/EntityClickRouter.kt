/*
 * Routes a click on an entity component to the shared navigation handler, passing along the
 * repository, navigation view model and colour it was built with. Only two of the matched button
 * kinds lead to navigation.
 */
package com.sky.sport.screenui.ui

import com.sky.sport.common.data.peldalio.EntityScreenRepository
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel

internal class EntityClickRouter(
    val repository: EntityScreenRepository,
    val navigationViewModel: AppNavigationViewModel,
    val color: SkyColor
) : (Component) -> Unit {
    override fun invoke(entityItem: Component) {
        when {
            // Plain entity buttons fill the first button argument and leave the icon-button
            // argument null.
            entityItem is Component.EntityButton -> entityButtonNavigationClickHandler(
                repository,
                entityItem,
                null,
                navigationViewModel,
                color
            )

            // Preference buttons trigger no navigation
            entityItem is Component.EntityButtonPreference -> Unit

            // Icon buttons take the opposite slot. Any component type not matched here falls
            // through the when and is ignored.
            entityItem is Component.EntityIconButton -> entityButtonNavigationClickHandler(
                repository,
                null,
                entityItem,
                navigationViewModel,
                color
            )
        }
    }
}
