/*
 * Shows the list of open-source licences filling the available space, loading library data from
 * AboutLibrariesLoader.instance and colouring it from the current Sky theme.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.firebase.perf.metrics.AddTrace
import com.mikepenz.aboutlibraries.ui.compose.LibrariesContainer
import com.mikepenz.aboutlibraries.ui.compose.LibraryDefaults
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
@AddTrace(name = "OpenSourceLicencesComponent")
fun OpenSourceLicencesComponent(modifier: Modifier = Modifier) {
    // fillMaxSize is chained after the caller's modifier, so any size limits the caller already
    // set still bound the container.
    val innerModifier = modifier.fillMaxSize()
    // Badges use the surface colour for their background but keep the primary colour for their
    // text.
    return LibrariesContainer(
        innerModifier,
        AboutLibrariesLoader.instance,
        colors = LibraryDefaults.libraryColors(
            backgroundColor = SkyTheme.skyColors.coreBackground,
            contentColor = SkyTheme.skyColors.corePrimary,
            badgeBackgroundColor = SkyTheme.skyColors.coreSurfacePrimary,
            badgeContentColor = SkyTheme.skyColors.corePrimary,
        ),
    )
}
