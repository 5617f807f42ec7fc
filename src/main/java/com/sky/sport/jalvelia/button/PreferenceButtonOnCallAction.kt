/*
 * Picks the action for a tap on a preference button or an error item, with the button taking
 * precedence when both are given. The checks run in a fixed priority order. First, skipping
 * preference saving exits at once, whatever was tapped. Next, login runs when a login callback
 * exists. After that, a save action opens the save screen. Any other case, including both inputs
 * being null, exits.
 */
package com.sky.sport.jalvelia.button

import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.peldalio.screen.ErrorItemData
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel

internal fun preferenceButtonOnCallAction(
    buttonComponent: ButtonComponent?,
    errorItemComponent: ErrorItemData?,
    explicitScreenViewModel: ExplicitScreenViewModel,
    onLogin: ((ModalContent) -> Unit)?,
    onExitExplicitPreference: () -> Unit
) {
    val component = buttonComponent ?: errorItemComponent
    when {
        shouldSkipSavingPreferences(explicitScreenViewModel) -> {
            onExitExplicitPreference()
        }
        shouldLogin(onLogin, component) -> {
            // shouldLogin has already checked the type, so this cast succeeds and the let body
            // runs.
            val action = component as? ButtonComponent.ButtonAction
            action?.let { onLogin?.invoke(it.action.content) }
        }
        // Matches both a SystemAction and an ErrorItemData whose action is SavePreferencesAction.
        component.shouldLoadSaveScreen() -> {
            explicitScreenViewModel.loadScreenById(PreferenceScreenId.PREFERENCE_SCREEN_SAVE)
        }
        // Only an ErrorItemData with the Exit action matches, but it ends the same way as the else
        // branch.
        component.shouldExit() -> {
            onExitExplicitPreference()
        }
        else -> {
            onExitExplicitPreference()
        }
    }
}

private fun Any?.shouldExit() = this is ErrorItemData && action == ModalContent.SubAction.Exit

private fun Any?.shouldLoadSaveScreen() =
    (this is ButtonComponent.SystemAction && action == ModalContent.SubAction.SavePreferencesAction) ||
        (this is ErrorItemData && action == ModalContent.SubAction.SavePreferencesAction)

private fun shouldLogin(onLogin: ((ModalContent) -> Unit)?, button: Any?) =
    onLogin != null && button is ButtonComponent.ButtonAction

private fun shouldSkipSavingPreferences(explicitScreenViewModel: ExplicitScreenViewModel) =
    explicitScreenViewModel.shouldSkipSavingPreferences()
