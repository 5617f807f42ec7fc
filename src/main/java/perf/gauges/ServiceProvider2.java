/*
 * A Firebase Provider whose get() chooses what to return from the type fixed at construction. It
 * can return a new scheduled executor, an empty set, null, or the result of static calls on
 * GaugeManager, ExecutorsRegistrar, FirebaseMessaging or RemoteConfigComponent. It keeps no state
 * besides the type, so each get repeats the chosen call.
 */
package perf.gauges;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.concurrent.Executors;

public final class ServiceProvider2 implements com.google.firebase.inject.Provider {
    public final int type;

    public ServiceProvider2(int i) {
        this.type = i;
    }

    @Override
    public final Object get() {
        Object result;
        switch(this.type) {
            case 0: {
            	// Each get for type 0 creates a separate executor, so repeated calls do not share
            	// a thread.
            	result = Executors.newSingleThreadScheduledExecutor();
            	break;
            }
            case 1: {
            	result = GaugeManager.c();
            	break;
            }
            case 2: {
            	result = GaugeManager.b();
            	break;
            }
            case 3: {
            	// Yields an immutable empty set; adding to it throws
            	// UnsupportedOperationException.
            	result = Collections.emptySet();
            	break;
            }
            case 4: {
            	// Type 4 deliberately yields null, so callers of get must accept a null result.
            	result = null;
            	break;
            }
            case 5: {
            	result = ExecutorsRegistrar.f();
            	break;
            }
            case 6: {
            	result = ExecutorsRegistrar.c();
            	break;
            }
            case 7: {
            	result = ExecutorsRegistrar.h();
            	break;
            }
            case 8: {
            	result = ExecutorsRegistrar.b();
            	break;
            }
            case 9: {
            	result = FirebaseMessaging.h();
            	break;
            }
            // Catches every type above 9 and any negative type.
            default: {
            	result = RemoteConfigComponent.a();
            }
        }
        return result;
    }
}
