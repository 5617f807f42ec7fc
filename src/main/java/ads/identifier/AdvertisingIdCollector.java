/*
 * Receives each advertising id info emitted by a coroutine flow and stores a derived id on the
 * shared UserIdentifier. A null info, a null id or limited ad tracking each lead to an empty
 * string, so the identifier is never set to null. The stored value is then read back and logged.
 */
package ads.identifier;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.sky.sport.identifiers.UserIdentifier;
import com.sky.sports.logging.data.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AdvertisingIdCollector implements FlowCollector {
    public final UserIdentifier userIdentifier;

    public AdvertisingIdCollector(UserIdentifier userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        String id;
        boolean limitAdTracking;
        // The cast throws ClassCastException if the flow emits anything other than an
        // AdvertisingIdClient.Info; null passes through and is handled below.
        AdvertisingIdClient.Info info = (AdvertisingIdClient.Info) value;
        String advertisingId = null;
        if (info != null) {
            id = info.getId();
        } else {
            id = null;
        }
        if (info != null) {
            limitAdTracking = info.isLimitAdTrackingEnabled();
        } else {
            limitAdTracking = false;
        }
        // The id is only used when the user has not limited ad tracking
        if (id != null && !limitAdTracking) {
            advertisingId = id;
        }
        // Example: an info with an id and limitAdTracking true leaves advertisingId null here, so
        // an empty string is stored.
        if (advertisingId == null) {
            advertisingId = "";
        }
        UserIdentifier userIdentifier = this.userIdentifier;
        userIdentifier.setAdvertisingId(advertisingId);
        Log.INSTANCE.d("Initialising advertising id with value: " + userIdentifier.getAdvertisingId());
        return Unit.INSTANCE;
    }
}
