package components;

import android.content.SharedPreferences;
import com.welravel.sourcepoint.di.CmpComponent;
import com.welravel.sourcepoint.view.CmpView;
import com.welravel.sourcepoint.view.CmpView_MembersInjector;
import com.welravel.viewmodel.ViewModelFactory;
import javax.inject.Provider;

/**
 * The CMP component DaggerCmpComponent builds: it holds the providers the builder wires and
 * injects a CmpView's view model factory from them.
 */
public final class CmpComponentProviders implements CmpComponent {
    public Provider<SharedPreferences> sharedPreferencesProvider;
    @SuppressWarnings("rawtypes")
    public Provider cmpViewModelProvider;
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    @Override
    public void inject(CmpView view) {
        CmpView_MembersInjector.injectViewModelFactory(view, viewModelFactoryProvider.get());
    }
}
