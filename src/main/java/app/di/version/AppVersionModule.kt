/*
 * Registers one shared AppVersion, created lazily by appVersion() on first request.
 */
package app.di.version

import org.koin.dsl.module

val appVersionModule = module {
    single { appVersion() }
}
