/*
 * Holds three captured objects and implements four unrelated callback interfaces. Each callback
 * method casts the captured objects to the types its target expects and forwards them, with the
 * callback's own argument, to one static method. Which interface an instance is handed to decides
 * which types the three fields must hold. A mismatch only shows up as a ClassCastException when
 * that callback fires.
 */
package app.adapters;

import android.database.sqlite.SQLiteDatabase;

import com.adobe.marketing.mobile.internal.configuration.ConfigurationDownloader;
import com.adobe.marketing.mobile.services.HttpConnecting;
import com.adobe.marketing.mobile.services.NetworkCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.j;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.sky.sport.interfaces.crashreporter.CrashReporter;
import com.sky.sport.notifications.NotificationsManagerImpl;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

import kotlin.jvm.functions.Function1;

public final class CallbackAdapter
    implements NetworkCallback,
               j,
               OnSuccessListener,
               UAirship.OnReadyCallback {
  /**
   * Set once in the constructor; each forwarding method passes target as its first argument,
   * followed by first and second.
   */
  public final Object target;
  public final Object first;
  public final Object second;

  public CallbackAdapter(Object target, Object first, Object second) {
    this.target = target;
    this.first = first;
    this.second = second;
  }

  /**
   * Requires a SQLiteEventStore, an EventInternal and a TransportContext, in that order; the given
   * SQLiteDatabase is appended and the result is returned unchanged.
   */
  @Override // com.google.android.datatransport.runtime.scheduling.persistence.j
  public Object apply(Object o) {
    return SQLiteEventStore.q((SQLiteEventStore) this.target, (EventInternal) this.first,
        (TransportContext) this.second, (SQLiteDatabase) o);
  }

  /**
   * Requires a ConfigurationDownloader, a String and a Function1; the connection is forwarded as
   * received.
   */
  @Override // com.adobe.marketing.mobile.services.NetworkCallback
  public void call(HttpConnecting httpConnecting) {
    ConfigurationDownloader.a((ConfigurationDownloader) this.target, (String) this.first,
        (Function1) this.second, httpConnecting);
  }

  /**
   * Requires a NotificationsManagerImpl, a CrashReporter and AirshipConfigOptions, and runs once
   * Airship reports ready.
   */
  @Override // com.urbanairship.UAirship.OnReadyCallback
  public void onAirshipReady(UAirship uAirship) {
    NotificationsManagerImpl.initialiseWithAirship((NotificationsManagerImpl) this.target,
        (CrashReporter) this.first, (AirshipConfigOptions) this.second, uAirship);
  }

  /**
   * The success value must be a ConfigContainer; first is a Task and second a
   * RolloutsStateSubscriber.
   */
  @Override // com.google.android.gms.tasks.OnSuccessListener
  public void onSuccess(Object obj) {
    RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) this.target,
        (Task) this.first, (RolloutsStateSubscriber) this.second, (ConfigContainer) obj);
  }
}
