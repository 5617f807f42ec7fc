// Stand-in for the maker's shared app library (com.sdc.apps.ui): the base of the older app's fragments;
// here a plain support-library Fragment.
package com.sdc.apps.ui;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
