/*
 * Draws the icon inside a rail button's box for one component. Entity buttons and entity
 * preference buttons show a BadgeIcon chosen from the dark or light icon by the current theme,
 * entity icon buttons show a 27 dp drawable tinted by button type, and any other component draws
 * nothing. Each branch wraps its calls in a replaceable group with its own key, so a change of
 * component type replaces the group's slot contents rather than reusing them. Trace start and end
 * calls bracket the body only while tracing is in progress.
 */
package app.ui.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.BadgeIcon
import com.sky.sport.jalvelia.ui.rail.shortcutButton.PreferencesRailEntityType
import com.sky.sport.jalvelia.ui.rail.shortcutButton.buttonTypeForShortcut
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.icons.SkyIcon
import kotlin.jvm.internal.Lambda

/**
 * Content of a rail icon: a themed badge for entity buttons, a tinted drawable for icon buttons.
 */
class RailIconContentLambda(
    val component: Component,
) : Lambda<Unit>(
        3,
    ),
    Function3<BoxScope, Composer?, Int, Unit> {
    /**
     * p2 must not be null: every path, the skip path included, dereferences it with !!.
     */
    override fun invoke(
        p1: BoxScope,
        p2: Composer?,
        p3: Int,
    ) {
        val composer: Composer? = p2
        val p3: Int = p3

        // The body runs unless the masked bits of p3 equal 16 and the composer also reports
        // skipping; in that case the previous output is kept.
        if (p3 and 17 != 16 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(755797294, p3, -1, "com.sky.sport.jalvelia.ui.rail.shortcutButton.RailIconButtonContent.<anonymous> (RailIconButton.kt:53)")
            }

            val buttonType =
                buttonTypeForShortcut(
                    component,
                )

            // buttonType is computed for every component but only read in the entity icon branch.
            if (component is Component.EntityButton) {
                composer!!.startReplaceableGroup(-749496015)
                // When the icon, or its variant for the current theme, is null, nothing is drawn,
                // yet the group is still opened and closed.
                val icon = if (SkyTheme.isDarkMode(composer, SkyTheme.`$stable`)) (component as Component.EntityButton).icon?.dark else (component as Component.EntityButton).icon?.light

                icon?.let {
                    BadgeIcon(
                        it,
                        composer,
                        0,
                    )
                }
                composer.endReplaceableGroup()
            } else if (component is Component.EntityButtonPreference) {
                composer!!.startReplaceableGroup(-749229167)
                val icon = if (SkyTheme.isDarkMode(composer, SkyTheme.`$stable`)) (component as Component.EntityButtonPreference).icon?.dark else (component as Component.EntityButtonPreference).icon?.light

                icon?.let {
                    BadgeIcon(
                        it,
                        composer,
                        0,
                    )
                }
                composer.endReplaceableGroup()
            } else if (component is Component.EntityIconButton) {
                composer!!.startReplaceableGroup(-748956150)
                // If the name gives no icon, or the icon gives no drawable, iconResource is null
                // and no Icon is emitted.
                val skyIcon = SkyIcon.skyIconForName(component.icon)
                val iconResource = skyIcon?.drawable(false)

                iconResource?.let {
                    Icon(
                        painterResource(it, composer, 0),
                        null,
                        Modifier.size(27.dp),
                        when (buttonType) {
                            // Edit buttons take the rail edit tint and all other button types take
                            // white; each read sits in its own group so the two cases do not share
                            // slots.
                            PreferencesRailEntityType.EDIT -> {
                                composer.startReplaceableGroup(728284521)
                                val tint = SkyTheme.getSkyColors(composer, SkyTheme.`$stable`).railEditButtonIconTint
                                composer.endReplaceableGroup()
                                tint
                            }
                            else -> {
                                composer.startReplaceableGroup(728386170)
                                val tint = SkyTheme.getSkyColors(composer, SkyTheme.`$stable`).white
                                composer.endReplaceableGroup()
                                tint
                            }
                        },
                        composer,
                        432,
                        0,
                    )
                }
                composer.endReplaceableGroup()
            } else {
                // The empty group keeps the group structure matching the other branches when
                // nothing is drawn.
                composer!!.startReplaceableGroup(-748350937)
                composer.endReplaceableGroup()
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the previously composed content in place without reading the
            // component again.
            composer!!.skipToGroupEnd()
        }
    }
}
