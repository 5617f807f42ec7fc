/*
 * Registers a login-complete handler and then starts the login journey for the given state id, so
 * the handler is in place before the journey begins.
 */
package app.login.auth

import com.sky.sport.login.viewmodel.LoginViewModel
import java.util.UUID

class StartLoginJourneyCoroutine(
    private val viewModel: LoginViewModel,
    private val stateId: UUID
) {
    suspend operator fun invoke() {
        viewModel.loginJourneyRepository.registerLoginCompleteHandler {
            val currentViewModel = viewModel
            // copy keeps every other field of the current state, marks login as skipped and clears
            // all in-progress flags.
            val newLoginState = currentViewModel._loginState.value.copy(
                isLoginSkipped = true,
                continueAsPreLoginUser = false,
                isLoggingIn = false,
                isNavigatingToLogin = false
            )
            currentViewModel._loginState.value = newLoginState
        }
        viewModel.loginJourneyRepository.startLoginJourney(stateId)
    }
}
