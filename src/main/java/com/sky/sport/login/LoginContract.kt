/*
 * Defines login flow actions: sign up and log in take optional analytics and a route callback for
 * navigation, and logout takes analytics ids and a callback that clears the token. Modal content
 * is held, set, cleared and classified by its actions.
 */
package com.sky.sport.login

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent

interface LoginContract {
  fun onSignUp(analytics: Analytics? = null, navigateToRoute: (String) -> Unit)
  fun onLogin(analytics: Analytics? = null, navigateToRoute: (String) -> Unit)

  val modalContent: ModalContent?
  fun setModalContent(modalContent: ModalContent)
  fun clearModalContent()
  fun isEntitlementModal(actions: List<ModalContent.Action>): Boolean
  fun isLoginModal(actions: List<ModalContent.Action>): Boolean
  fun onLogout(analyticsClickId: String, analyticsEventType: String, clearOttToken: () -> Unit)
}
