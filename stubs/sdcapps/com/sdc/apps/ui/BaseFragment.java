// Stand-in for the maker's shared app library (com.sdc.apps.ui): the base of the older app's fragments;
// here a plain support-library Fragment that binds its screens' views and themes their inflater.
package com.sdc.apps.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

public class BaseFragment extends Fragment {

    /** Binds the screen's views (its @BindView fields) once its view exists. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * The inflater in the fragment's light or dark style. The older app's application switches the
     * dark theme off at every start, so the light style is the one applied.
     */
    protected LayoutInflater getThemedInflater(LayoutInflater inflater, int lightStyle, int darkStyle) {
        return inflater.cloneInContext(new ContextThemeWrapper(inflater.getContext(), lightStyle));
    }

    /** Called when the fragment's page becomes the selected one; the base has nothing to do. */
    public void onFragmentSelected() {
    }

    /** Called when the fragment's content should be loaded again; the base has nothing to load. */
    public void refresh() {
    }
}
