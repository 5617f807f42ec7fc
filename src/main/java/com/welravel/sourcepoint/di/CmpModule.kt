/*
 * Supplies the CMP repository, shared preferences and a CmpViewModel map entry to the Dagger
 * graph. The activity and the vendor-list callback come in through the constructor, so this module
 * must be created by hand before the component is built.
 */
package com.welravel.sourcepoint.di

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceManager
import com.welravel.sourcepoint.ConsentUtils
import com.welravel.sourcepoint.models.Vendor
import com.welravel.sourcepoint.repository.CmpRepository
import com.welravel.sourcepoint.view.CmpViewModel
import com.welravel.viewmodel.ViewModelKey
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [CmpModule.CmpViewModelModule::class])
class CmpModule(
    private val activity: Activity,
    private val onConsentReceived: (List<Vendor>) -> Unit
) {

    @Module
    abstract class CmpViewModelModule {
        /**
         * Registers CmpViewModel under its class key so a map-based ViewModel factory can find it.
         */
        @Binds
        @IntoMap
        @ViewModelKey(CmpViewModel::class)
        abstract fun bindCmpViewModel(viewModel: CmpViewModel): ViewModel
    }

    /**
     * Each injection builds a new repository, passing it the activity and the vendor-list
     * callback.
     */
    @Provides
    fun provideCmpRepository(
        consentUtils: ConsentUtils,
        sharedPreferences: SharedPreferences
        ): CmpRepository = CmpRepository(activity, consentUtils, sharedPreferences, onConsentReceived)

    @Provides
    fun providesSharedPreferences(): SharedPreferences = activity.applicationContext.let {
        PreferenceManager.getDefaultSharedPreferences(it)
    }

}
