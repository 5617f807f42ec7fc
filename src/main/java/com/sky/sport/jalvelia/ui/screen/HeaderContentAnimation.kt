/*
 * Draws a preference-screen header: the header items are scanned for a title, two subtitles and a
 * link, which are then shown as text, with the link as a clickable sign-in action. The column
 * reports its global position to a listener remembered per search model. A click on the link
 * closes the modal through a remembered closer, may send analytics, starts login with a URL
 * callback and records the sign-in state on the explicit view model.
 */
package com.sky.sport.jalvelia.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.screen.Header
import com.sky.sport.common.domain.model.peldalio.screen.PrefsHeaderType
import com.sky.sport.explicitprefsui.R
import com.sky.sport.jalvelia.viewModel.ExplicitScreenViewModel
import com.sky.sport.jalvelia.viewModel.SearchViewModel
import com.sky.sport.jalvelia.data.SignInState
import com.sky.sport.group.theme.R as ThemeResources
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.login.LoginContract

// Header content animation
class HeaderContentAnimation(
    private val searchModel: SearchViewModel,
    private val header: Header,
    private val screenWidth: Int,
    private val loginContract: LoginContract,
    private val analyticsContract: AnalyticsContract,
    private val onClickHandler: (String) -> Unit,
    private val explicitViewModel: ExplicitScreenViewModel
) {
    /**
     * Declared as an extension on AnimatedVisibilityScope, so it can only be called from inside
     * AnimatedVisibility content.
     */
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // The title and first subtitle default to empty strings, so their Text elements always
        // render; the second subtitle and link stay null when absent.
        var title = ""
        var subTitle1 = ""
        var subTitle2: String? = null
        var link: String? = null

        // cache our callback functions
        val trackFullSearchLayoutHeightcallback =
            remember(searchModel) { SearchLayoutHeightListener(searchModel, 1) }
        Column(
            modifier =
                Modifier
                    .wrapContentHeight()
                    .onGloballyPositioned(trackFullSearchLayoutHeightcallback),
        ) {
            // Items are read in order, so for a repeated type the last item wins. A later null
            // text keeps an earlier Title or SubTitle1 value, but it overwrites SubTitle2 and
            // Link. Other types are ignored.
            header.items.forEach {
                val text = it.text
                when (it.type) {
                    PrefsHeaderType.Title -> if (text != null) title = text
                    PrefsHeaderType.SubTitle1 -> if (text != null) subTitle1 = text
                    PrefsHeaderType.SubTitle2 -> subTitle2 = text
                    PrefsHeaderType.Link -> link = text

                    else -> {}
                }
            }

            // Only the font family of headline5 is replaced; the fontSize passed to Text overrides
            // the style's size.
            val titleStyle =
                SkyTheme.typography.headline5
                    .copy(fontFamily = FontFamily(Font(ThemeResources.font.ssportsd_regular, FontWeight.Normal)))
            // Widths from 0 to 719 get 20sp, so 719 gives 20sp and 720 gives 24sp; negative widths
            // also get 24sp.
            val fontSize = if (screenWidth in 0 until 720) 20.sp else 24.sp
            Text(
                modifier = Modifier.padding(bottom = 16.dp),
                text = title,
                color = SkyTheme.skyColors.corePrimary,
                fontSize = fontSize,
                style = titleStyle,
            )
            Text(
                modifier = Modifier.padding(bottom = 16.dp),
                text = subTitle1,
                color = SkyTheme.skyColors.corePrimary,
                fontSize = 14.sp,
                style = SkyTheme.typography.body4,
            )

            // The link is only drawn inside the second subtitle's row, so a Link item without a
            // SubTitle2 shows nothing.
            subTitle2?.apply {
                Row(horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = this@apply,
                        color = SkyTheme.skyColors.corePrimary,
                        style = SkyTheme.typography.button,
                    )

                    link?.apply {
                        // Remembered per loginContract so the same closer object is reused and the
                        // onClick remember keys stay stable.
                        val passport = remember(loginContract) { loginModalCloser(loginContract) }
                        val addAnalyticsData = loginContract.modalContent?.analytics
                        val clickableTextSuffix =
                            stringResource(id = R.string.clickable_text_action_description)

                        // The accessibility text appends a localized action suffix to the link
                        // text, and its semantics block is rebuilt only when that string changes.
                        val contentDescription = this@apply + clickableTextSuffix
                        ClickableText(
                            text = buildClickableTextString(this@apply),
                            modifier =
                                Modifier
                                    .padding(start = 4.dp)
                                    .semantics(
                                        mergeDescendants = false,
                                        properties =
                                            remember(contentDescription) {
                                                contentDescriptionSetter(contentDescription)
                                            },
                                    ).testTag("SignInClickableText"),
                            onClick =
                                remember(
                                    passport,
                                    analyticsContract,
                                    addAnalyticsData,
                                    loginContract,
                                    onClickHandler,
                                    explicitViewModel,
                                ) {
                                    { _: Int ->
                                        passport()
                                        // The character offset from ClickableText is ignored. The
                                        // closer runs first, and the "Login" page view is sent
                                        // only when the modal content carries analytics data.
                                        addAnalyticsData?.let { analyticsContract.sendModalPageViewOnSubItemClick("Login", it) }
                                        // Login starts next, and onClickHandler receives any URL
                                        // the login callback supplies. The sign-in state is then
                                        // marked as coming from the text link.
                                        loginContract.onLogin(addAnalyticsData) { url -> onClickHandler(url) }
                                        explicitViewModel.setSignInState(SignInState.TEXT_SIGN_IN)
                                    }
                                },
                            style = SkyTheme.typography.button,
                        )
                    }
                }
            }
        }
    }
}
