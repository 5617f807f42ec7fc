/*
 * Composes SkyGlobal on a screen of the size set by each test's qualifiers and records what its
 * content reads from the composition: the type set, the grid's column count, the landscape-phone
 * flag, and the column count seen inside a nested CenteredPane. compose fills a fresh Seen from
 * inside the composable lambdas, idles the main looper so the composition actually runs, and only
 * then returns the captured values.
 */
package com.sky.sport.group.ui.theme

import android.app.Application
import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.sport.group.ScreenRule
import com.sky.sport.responsivelayoutconfiguration.configuration.LocalGridLayoutConfiguration
import com.sky.sport.responsivelayoutconfiguration.pane.CenteredPane
import com.sky.sport.responsivelayoutconfiguration.pane.PaneConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The width breakpoints SkyGlobal applies to the type sets and the layout grid, and the pane that re-grids. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SkyGlobalTest {
    @get:Rule
    val screens = ScreenRule()

    /**
     * Written from inside the composition; if the content never composed, the fields keep their
     * defaults (null, 0, false), so the asserts fail on values rather than throwing.
     */
    private class Seen {
        var typography: SkyTypography? = null
        var columns = 0
        var paneColumns = 0
        var landscapePhone = false
    }

    private fun compose(tablet: Boolean, expandedWidth: Boolean): Seen {
        val seen = Seen()
        screens.show {
            SkyGlobal(darkTheme = false, tablet = tablet, expandedWidth = expandedWidth) {
                seen.typography = SkyTheme.typography
                seen.columns = LocalGridLayoutConfiguration.current.totalColumns
                seen.landscapePhone = SkyDeviceInformation.isLandscapePhone
                CenteredPane(config = PaneConfig(columnSpan = 6)) {
                    seen.paneColumns = LocalGridLayoutConfiguration.current.totalColumns
                }
            }
        }
        // Without draining the main looper the composition may not have run yet, and every field
        // would still hold its default.
        shadowOf(Looper.getMainLooper()).idle()
        return seen
    }

    @Test
    @Config(qualifiers = "w411dp-h800dp")
    fun phoneWidthGetsTheSmallTypeAndOneColumn() {
        // tablet is true here, yet at 411dp wide with expandedWidth false the expected result is
        // the small type set and a single column.
        val seen = compose(tablet = true, expandedWidth = false)
        assertSame(SmallSkyTypography, seen.typography)
        assertEquals(1, seen.columns)
        // Inside the pane the grid reads 6 columns while the outer grid has 1, so the pane
        // supplies its own grid sized to its columnSpan.
        assertEquals(6, seen.paneColumns)
        assertEquals(true, seen.landscapePhone)
    }

    @Test
    @Config(qualifiers = "w840dp-h1280dp")
    fun tabletWidthGetsTheLargeTypeAndTenColumns() {
        val seen = compose(tablet = true, expandedWidth = true)
        assertSame(LargeSkyTypography, seen.typography)
        assertEquals(10, seen.columns)
        assertEquals(false, seen.landscapePhone)
    }
}
