package app.koin2

import org.koin.androidx.fragment.android.KoinFragmentFactory
import org.koin.core.module.Module

// Registers Koin's fragment factory as the singleton FragmentFactory.
object FragmentFactoryModule: (Module) -> Unit{
    override fun invoke(module : Module){
        // The cast makes Koin bind the instance under FragmentFactory, the type that lookups ask
        // for, rather than KoinFragmentFactory.
        module.single{ KoinFragmentFactory() as androidx.fragment.app.FragmentFactory}
    }
}
