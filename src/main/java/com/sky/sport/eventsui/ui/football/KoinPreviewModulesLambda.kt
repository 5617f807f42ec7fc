/*
 * Configuration function that registers mockTimeDependencies as Koin modules on the given
 * KoinApplication.
 */
package com.sky.sport.eventsui.ui.football

import com.sky.sport.common.di.mockTimeDependencies
import org.koin.core.KoinApplication

public object KoinPreviewModulesLambda : Function1<KoinApplication, Unit> {
  public override fun invoke(koinApp: KoinApplication) {
    koinApp.modules(mockTimeDependencies)
  }
}
