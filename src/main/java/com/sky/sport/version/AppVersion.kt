package com.sky.sport.version

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.res.stringResource
import com.sky.sport.group.R

@Stable
open class AppVersion(
    private val versionName: String,
    private val versionCode: Int
) {
    private fun createVersion(versionName: String): String {
        // this func can be used to format versions as needed. At the moment it just returns name
        return versionName
    }

    @Composable
    private fun createVersionContentDescription(versionName: String, versionCode: Int): String = stringResource(
        R.string.content_description_version,
        versionName,
        versionCode
    )

    /**
     * Computed once at construction, so versionCode never appears in this string.
     */
    val long: String = createVersion(versionName)

    /**
     * Composable because stringResource needs a composition, so call it only from composable code.
     */
    @Composable
    fun longContentDescription(): String = createVersionContentDescription(
        versionName = versionName,
        versionCode = versionCode,
    )
}
