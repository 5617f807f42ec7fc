/*
 * Renders a modal from a ModalContent as a top-aligned column: a centered title, a centered body,
 * then one button for each non-null action. Title and body take their text color and font weight
 * from the content's dark or light theme entry, chosen by SkyTheme.isDarkMode. A pressed button
 * calls the login, logout, sign-up or dismiss callback according to its sub-action, passing the
 * action's analytics or Analytics.EMPTY when that is null.
 */
package com.sky.sport.login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.extensions.stringToFontWeight
import com.sky.sport.commonui.previewproviders.ModalContentParameterProvider
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.button.ButtonComponent
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun LoginModalContentComponent(
	content: ModalContent,
	onDismiss: (Analytics) -> Unit,
	onLogin: (Analytics) -> Unit,
	onLogout: (Analytics) -> Unit,
	onSignUp: (Analytics) -> Unit,
	horizontalPadding: Dp = 51.dp,
) {
	// The "modal" test tag on the outer box lets UI tests locate the whole modal.
	Box(
		modifier = Modifier
			.testTag("modal"),
	) {
		Column(
			modifier = Modifier
				.padding(
					start = horizontalPadding,
					top = 0.dp,
					end = horizontalPadding,
					bottom = 32.dp,
				),
			verticalArrangement = Arrangement.Top,
			content = {
				ShowModalTitle(content)

				ShowModalBody(content)

				content.actions.forEachIndexed { index, action ->
					action?.let {
						// Only the entry at the last index gets no gap below it. With three
						// actions, indices 0 and 1 get 16dp and index 2 gets 0dp. lastIndex counts
						// null entries too, so a shown button keeps its 16dp gap whenever a null
						// entry follows it.
						val bottomPadding = if (index == content.actions.lastIndex) 0.dp else 16.dp

						ButtonComponent(
							action = action,
							// Routes the pressed action to the callback matching its sub-action
							onCallAction = {
								when (action.action) {
									// Login and SignIn sub-actions both go to onLogin.
									ModalContent.SubAction.Login,
									ModalContent.SubAction.SignIn -> onLogin(action.analytics ?: Analytics.EMPTY)
									ModalContent.SubAction.Logout -> onLogout(action.analytics ?: Analytics.EMPTY)
									ModalContent.SubAction.SignUp -> onSignUp(action.analytics ?: Analytics.EMPTY)
									else -> when (action.type) {
										// Any other sub-action dismisses only when its type is
										// System. Every other type makes the press do nothing.
										ModalContent.SubType.System -> onDismiss(action.analytics ?: Analytics.EMPTY)
										else -> Unit
									}
								}
							},
							modifier = Modifier
								.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
								.align(Alignment.CenterHorizontally),
						)
						// An empty box of the computed height spaces the buttons apart, because
						// the button's own padding is zero on all sides.
						Box(modifier = Modifier.height(bottomPadding))
					}
				}
			},
		)
	}
}

/**
 * The preview renders once for each ModalContent supplied by the parameter provider, with no-op
 * callbacks.
 */
@CombinedPreviews
@Composable
fun LoginModalContentComponentPreview(
	@PreviewParameter(ModalContentParameterProvider::class)
	modal: ModalContent,
) {
	SkyGlobal {
		LoginModalContentComponent(
			content = modal,
			onDismiss = {},
			onLogin = {},
			onLogout = {},
			onSignUp = {},
		)
	}
}

@Composable
fun ShowModalBody(content: ModalContent) {
	Text(
		text = content.body.text,
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp),
		textAlign = TextAlign.Center,
		style = SkyTheme.typography.body3.copy(
			color = if (SkyTheme.isDarkMode) {
				// Text color and font weight make the same dark-or-light choice, so one theme
				// entry supplies both.
				content.body.theme.dark.textColor.stringToColor()
			} else {
				content.body.theme.light.textColor.stringToColor()
			},
			fontWeight = if (SkyTheme.isDarkMode) {
				content.body.theme.dark.fontWeight.stringToFontWeight()
			} else {
				content.body.theme.light.fontWeight.stringToFontWeight()
			},
		),
	)
}

@Composable
fun ShowModalTitle(content: ModalContent) {
	// The title uses body2 with 8dp above and below. The body beneath it uses body3 with a 24dp
	// bottom gap before the buttons.
	Text(
		text = content.title.text,
		modifier = Modifier
			.fillMaxWidth()
			.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp),
		textAlign = TextAlign.Center,
		style = SkyTheme.typography.body2.copy(
			color = if (SkyTheme.isDarkMode) {
				content.title.theme.dark.textColor.stringToColor()
			} else {
				content.title.theme.light.textColor.stringToColor()
			},
			fontWeight = if (SkyTheme.isDarkMode) {
				content.title.theme.dark.fontWeight.stringToFontWeight()
			} else {
				content.title.theme.light.fontWeight.stringToFontWeight()
			},
		),
	)
}
