package components;

import android.content.SharedPreferences;
import com.welravel.sourcepoint.di.CmpComponent;
import com.welravel.sourcepoint.view.CmpView;
import com.welravel.sourcepoint.view.CmpView_MembersInjector;
import com.welravel.viewmodel.ViewModelFactory;
import javax.inject.Provider;

/**
 * The CmpComponent that DaggerCmpComponent.Builder wires: it holds the providers and injects CmpView.
 */
public final class CmpComponentProviders implements CmpComponent {
    public Provider<SharedPreferences> sharedPreferencesProvider;
    // Raw, as DaggerCmpComponent puts it into a map factory built without type arguments.
    @SuppressWarnings("rawtypes")
    public Provider cmpViewModelProvider;
    public Provider<ViewModelFactory> viewModelFactoryProvider;

    @Override
    public void inject(CmpView view) {
        CmpView_MembersInjector.injectViewModelFactory(view, viewModelFactoryProvider.get());
    }
}
