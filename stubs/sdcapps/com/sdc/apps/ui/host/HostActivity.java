// Stand-in for the maker's shared app library (com.sdc.apps.ui.host): the activity that hosts the older
// app's fragments and shows their snackbars.
package com.sdc.apps.ui.host;

import android.support.design.widget.Snackbar;

public interface HostActivity {
    Snackbar createSnackbar(SnackbarFactory snackbarFactory);
}
