// Stand-in for the maker's shared app library (com.sdc.apps.analytics): the event logger the older
// app's web page screen is handed; the screens in the build only hold it.
package com.sdc.apps.analytics;

import javax.inject.Inject;

public class EventLogger {

    @Inject
    public EventLogger() {
    }
}
