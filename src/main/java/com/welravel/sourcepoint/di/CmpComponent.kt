/*
 * Singleton Dagger graph built from CmpModule and GdprConsentModule; it fills CmpView's injected
 * fields.
 */
package com.welravel.sourcepoint.di

import com.welravel.sourcepoint.view.CmpView
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        CmpModule::class,
        GdprConsentModule::class
    ]
)
interface CmpComponent {
    fun inject(view: CmpView)
}
