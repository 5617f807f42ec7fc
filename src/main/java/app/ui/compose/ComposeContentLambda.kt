/*
 * Stores the arguments of one of eight composable calls and replays that call when invoked with a
 * Composer. Each secondary constructor fixes kind and maps its parameters onto the seven shared
 * fields, so the same field holds different things per kind. For example, modifier holds a
 * TextStyle for kind 4, and content holds a String for kinds 1 and 2. invoke casts the fields back
 * to the types its branch needs, so mismatched field contents fail with ClassCastException when
 * invoked, not when constructed.
 */
package app.ui.compose

import androidx.compose.material.IconKt
import androidx.compose.material.TextFieldImplKt
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import com.adobe.marketing.mobile.assurance.internal.ui.pin.dialpad.DialPadButtonKt
import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.eventsui.ui.EventAdditionalTextAndTvLogoKt
import com.sky.sport.eventsui.ui.EventTileLastUpdatedComponentKt
import com.sky.sport.eventsui.ui.formula1.ImmutableListTvLogoWrapper
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Restart lambda: re-invokes the composable selected by [kind] with the captured arguments.
class ComposeContentLambda private constructor(
    private val kind: Int,
    private val color: Long,
    private val modifier: Any?,
    private val changedBits: Int,
    private val extraFlags: Int,
    private val content: Any?,
    private val provider: Any?,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Builds kind 4. textStyle is stored in modifier and contentAlpha in provider, and the kind 4
     * branch reads them back as TextStyle and Float?.
     */
    constructor(
        color: Long,
        textStyle: TextStyle,
        contentAlpha: Float?,
        content: Function2<*, *, *>,
        changedBits: Int,
        extraFlags: Int,
    ) : this(4, color, textStyle, changedBits, extraFlags, content, contentAlpha)

    /**
     * Builds kind 0, with onClick stored in provider and read back as Function0.
     */
    constructor(
        modifier: Modifier,
        content: Function2<*, *, *>,
        color: Long,
        onClick: Function0<*>,
        changedBits: Int,
        extraFlags: Int,
    ) : this(0, color, modifier, changedBits, extraFlags, content, onClick)

    /**
     * The caller picks kind here, so this form serves kinds 3, 5 and 6 and any other value. Any
     * kind outside 0 to 6 reaches the else branch, which needs content to be PullToRefreshDefaults
     * and provider to be a PullToRefreshState.
     */
    constructor(
        content: Any?,
        provider: Any?,
        modifier: Modifier,
        color: Long,
        changedBits: Int,
        extraFlags: Int,
        kind: Int,
    ) : this(kind, color, modifier, changedBits, extraFlags, content, provider)

    /**
     * Builds kind 2. The timestamp is stored in the color field and is passed back as the second
     * argument of EventTileLastUpdatedComponent.
     */
    constructor(
        lastUpdatedText: String,
        timestamp: Long,
        modifier: Modifier,
        timeProvider: TimeProvider,
        changedBits: Int,
        extraFlags: Int,
    ) : this(2, timestamp, modifier, changedBits, extraFlags, lastUpdatedText, timeProvider)

    /**
     * Builds kind 1, with the text in content and the logo wrapper in provider.
     */
    constructor(
        additionalText: String,
        tvLogoWrapper: ImmutableListTvLogoWrapper,
        color: Long,
        modifier: Modifier,
        changedBits: Int,
        extraFlags: Int,
    ) : this(1, color, modifier, changedBits, extraFlags, additionalText, tvLogoWrapper)

    /**
     * Only the composer in p1 is used; p2 is never read.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // The flags are computed once before the branch, so every kind passes the same value.
        // extraFlags is forwarded unchanged.
        val updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
        when (kind) {
            0 -> {
                val onClick = provider as Function0<*>
                DialPadButtonKt.DialPadButton_cf5BqRc(
                    modifier as Modifier,
                    content as Function2<*, *, *>,
                    color,
                    onClick,
                    composer,
                    updatedFlags,
                    extraFlags,
                )
            }
            1 -> {
                val additionalText = content as String
                val tvLogoWrapper = provider as ImmutableListTvLogoWrapper
                EventAdditionalTextAndTvLogoKt.AdditionalTextAndTvLogo_cf5BqRc(
                    additionalText,
                    tvLogoWrapper,
                    color,
                    modifier as Modifier,
                    composer,
                    updatedFlags,
                    extraFlags,
                )
            }
            2 -> {
                val lastUpdatedText = content as String
                val timeProvider = provider as TimeProvider
                // Here color carries the timestamp given to the kind 2 constructor.
                EventTileLastUpdatedComponentKt.EventTileLastUpdatedComponent(
                    lastUpdatedText,
                    color,
                    modifier as Modifier,
                    timeProvider,
                    composer,
                    updatedFlags,
                    extraFlags,
                )
            }
            3 -> {
                val painter = content as Painter
                // A null description is accepted, because the cast is to String?.
                val contentDescription = provider as String?
                IconKt.Icon_ww6aTOc_3(
                    painter,
                    contentDescription,
                    modifier as Modifier,
                    color,
                    composer,
                    updatedFlags,
                    extraFlags,
                )
            }
            4 -> {
                // For this kind the modifier field holds the text style, and no Modifier is
                // passed.
                val textStyle = modifier as TextStyle
                val contentAlpha = provider as Float?
                val contentBlock = content as Function2<*, *, *>
                TextFieldImplKt.Decoration_euL9pac(
                    color,
                    textStyle,
                    contentAlpha,
                    contentBlock,
                    composer,
                    updatedFlags,
                    extraFlags,
                )
            }
            5 -> {
                val imageVector = content as ImageVector
                val contentDescription = provider as String?
                androidx.compose.material3.IconKt.Icon_ww6aTOc(
                    imageVector,
                    contentDescription,
                    modifier as Modifier,
                    color,
                    composer,
                    updatedFlags,
                    extraFlags,
                )
            }
            6 -> {
                val imageBitmap = content as ImageBitmap
                val contentDescription = provider as String?
                androidx.compose.material3.IconKt.Icon_ww6aTOc_2(
                    imageBitmap,
                    contentDescription,
                    modifier as Modifier,
                    color,
                    composer,
                    updatedFlags,
                    extraFlags,
                )
            }
            else -> {
                // Reached by any kind other than 0 to 6. The receiver of the call is content, cast
                // to PullToRefreshDefaults.
                val pullToRefreshState = provider as PullToRefreshState
                (content as PullToRefreshDefaults).Indicator_FNF3uiM(
                    pullToRefreshState,
                    modifier as Modifier,
                    color,
                    composer,
                    updatedFlags,
                    extraFlags,
                )
            }
        }
    }
}
