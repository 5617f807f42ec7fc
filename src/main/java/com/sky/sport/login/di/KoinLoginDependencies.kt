/*
 * Builds the Koin modules for login and the encrypted SharedPreferences that hold login data, plus
 * fake modules with a logged-out token provider and an inert LoginContract.
 * provideLoginSharedPreferences first tries createLoginSharedPreferences. If that throws an
 * IOException or GeneralSecurityException, it reports the error and calls
 * recreateLoginSharedPreferences. That function deletes the default master key from the Android
 * keystore and the preferences file, then creates both afresh. The fake modules register
 * singletons that ignore every input.
 */
package com.sky.sport.login.di

import android.content.Context
import app.login.di.LoginKoinModule
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.LoginContract
import com.sky.sport.login.domain.LoginConfig
import com.sky.sports.logging.data.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.KeyStoreException

val loginDependencies = module {
    // The login config, the encrypted login SharedPreferences (under its qualifier; it resolves
    // the CrashReporter, registered in another module), the token provider, user and journey
    // repositories, login service, cookie manager and view models.
    LoginKoinModule.sharedAuthTokenProviderBinding(this)
}

/**
 * Removes the keystore entry under MasterKey's default alias so that the next MasterKey build
 * generates a new key; a KeyStoreException on delete is logged and swallowed.
 */
private fun deleteMasterKey() {
    val keyStore = KeyStore.getInstance("AndroidKeyStore")
    // An AndroidKeyStore instance must be loaded before its entries can be read or deleted; it
    // takes no input stream.
    keyStore.load(null)
    try {
        keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
    } catch (exception: KeyStoreException) {
        Log.e("Keystore doesn't exist, skip")
    }
}

/**
 * Recovery gives up the stored data: after a failure the old file and key are removed, so any
 * saved tokens are gone. If the second creation also throws, that exception reaches the caller
 * unhandled.
 */
fun provideLoginSharedPreferences(appContext: Context, crashReporter: CrashReporter): SharedPreferences = try {
    createLoginSharedPreferences(appContext = appContext)
} catch (exception: IOException) {
    Log.e(exception)
    crashReporter.recordException(exception)
    recreateLoginSharedPreferences(appContext = appContext)
} catch (exception: GeneralSecurityException) {
    Log.e(exception)
    crashReporter.recordException(exception)
    recreateLoginSharedPreferences(appContext = appContext)
}

private fun recreateLoginSharedPreferences(appContext: Context): SharedPreferences =
    run {
        // Both the key and the file go, so the new file is not read with a key that no longer
        // matches it.
        deleteMasterKey()
        appContext.deleteSharedPreferences(FILENAME)
        createLoginSharedPreferences(appContext = appContext)
    }

private fun createLoginSharedPreferences(appContext: Context): SharedPreferences =
    EncryptedSharedPreferences.create(
        appContext,
        FILENAME,
        try {
            MasterKey
                .Builder(appContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        } catch (exception: GeneralSecurityException) {
            Log.e(exception)
            MasterKey
                .Builder(appContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        } catch (exception: IOException) {
            Log.e(exception)
            MasterKey
                .Builder(appContext)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        },
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

/**
 * The same name is used to create and to delete the file; changing it would leave the old file
 * behind.
 */
private const val FILENAME = "login"

fun provideLoginConfig() = LoginConfig("skysport")

val fakeAuthTokenDependencies = module {
    single<AuthTokenProvider> { FakeAuthTokenDependencies() }
}

class FakeAuthTokenDependencies : AuthTokenProvider {
            override fun loadAccessToken(): Flow<String?> = flow { emit(null) }

            override fun loadWholesaleProviderToken(): Flow<String?> = flow { emit(null) }

            override fun loadAccessTokenSync(): String? = null

            override fun loadWholesaleProviderTokenSync(): String? = null

            override fun isLoggedInSync() = false

            override fun isLoggedIn(): Flow<Boolean> = flow { emit(false) }

            override fun saveTokenToStore(accessToken: String, wholesaleProviderToken: String?) = Unit

            override fun removeTokenFromStore() = Unit
}

val fakeLoginDependencies = module {
    single<LoginContract> { FakeLoginDependencies() }
}

class FakeLoginDependencies : LoginContract {
            override fun isLoginModal(actions: List<ModalContent.Action>) = false
            override fun isEntitlementModal(actions: List<ModalContent.Action>) = false
            override fun clearModalContent() {}
            override fun onLogin(analytics: Analytics?, navigateToRoute: (String) -> Unit) {}
            override fun onSignUp(analytics: Analytics?, navigateToRoute: (String) -> Unit) {}
            override fun onLogout(
                analyticsClickId: String,
                analyticsEventType: String,
                clearOttToken: () -> Unit
            ) {}

            override val modalContent: ModalContent? = null
            override fun setModalContent(modalContent: ModalContent) {}
}
