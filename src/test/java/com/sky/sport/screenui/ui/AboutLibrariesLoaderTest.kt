/*
 * Loads the library list from the resource the app ships and checks one known entry's version and
 * licence, and that the licences screen's own library is listed.
 */
package com.sky.sport.screenui.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AboutLibrariesLoaderTest {
    @Test
    fun theLicencesListIsReadFromTheShippedResource() {
        val libs = AboutLibrariesLoader.instance(ApplicationProvider.getApplicationContext())

        // single() fails the test if the entry is missing or listed twice.
        val koin = libs.libraries.single { it.uniqueId == "io.insert-koin:koin-core-jvm" }
        assertEquals("3.5.6", koin.artifactVersion)
        assertTrue(koin.licenses.single().name.contains("Apache"))
        assertTrue(libs.libraries.any { it.uniqueId == "com.mikepenz:aboutlibraries-compose-android" })
    }
}
