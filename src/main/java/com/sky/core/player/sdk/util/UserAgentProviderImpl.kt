/*
 * Returns the http.agent system property when it is set, otherwise builds a Mozilla-style string
 * from build properties and the default locale.
 */
package com.sky.core.player.sdk.util

import java.util.Locale

/**
 * Builds a default user agent string from the build properties and the default locale
 */
class UserAgentProviderImpl(
    private val buildPropProvider: BuildPropProvider,
) : UserAgentProvider {
    companion object {
        private const val VERSION_NAME = "REL"
        private const val DEFAULT_LANGUAGE = "en"
    }

    /**
     * For example, version 13, locale en_GB, codename REL, model X1 and id ABC give "Android 13;
     * en-gb; X1 Build/ABC".
     */
    private fun simulate(): String {
        val buffer = StringBuilder()

        // Add version
        var version: String = buildPropProvider.version
        when {
            version.isEmpty() -> {
                // An empty version falls back to 1.0, so the prefix never reads "Android " with
                // nothing after it.
                version = "1.0"
            }
        }

        buffer.append("Android $version")

        val myLocale: Locale = Locale.getDefault()
        buffer
            .append("; ")
            .append(
                when {
                    // A blank language falls back to en; otherwise it is lowercased with the root
                    // locale, so the result does not depend on locale-specific case rules.
                    myLocale.language.isBlank() -> DEFAULT_LANGUAGE
                    else -> myLocale.language.lowercase(Locale.ROOT)
                }
            )

        // Add country code if available
        val country = myLocale.country
        if (country.isNotEmpty()) {
            buffer.append("-").append(country.lowercase(Locale.ROOT))
        }

        // Add the device model for release builds
        if (buildPropProvider.codename == VERSION_NAME && buildPropProvider.model.isNotEmpty()) {
            buffer.append("; ").append(buildPropProvider.model)
        }

        // Add the build ID if available
        val id: String = buildPropProvider.id
        if (id.isNotEmpty()) {
            buffer.append(" Build/").append(id)
        }

        return buffer.toString()
    }

    override fun getUserAgentString(): String {
        // A non-empty property is returned unchanged; null or empty wraps the simulate() output as
        // "Mozilla/5.0 (...)".
        val agent: String? = System.getProperty("http.agent")
        return if (agent.isNullOrEmpty()) {
            buildString {
                append("Mozilla/5.0 (")
                append(simulate())
                append(')')
            }
        } else {
            agent
        }
    }
}
