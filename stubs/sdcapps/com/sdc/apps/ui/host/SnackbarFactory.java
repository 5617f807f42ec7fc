// Stand-in for the maker's shared app library (com.sdc.apps.ui.host): what a screen hands its host
// activity to have a snackbar shown; the screens in the build only pass it on.
package com.sdc.apps.ui.host;

public interface SnackbarFactory {
}
