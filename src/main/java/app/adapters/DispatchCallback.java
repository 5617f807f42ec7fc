/*
 * Bundles three captured objects and an integer kind, and implements nine callback interfaces so
 * that one class can serve as many different callbacks. Most callback methods cast the captured
 * fields to the types their target needs and forward them, with the callback's argument, to a
 * static method. Two network-hit paths and the lifecycle-mode path are written inline instead.
 * Where one interface serves several targets, kind picks among them; single-target methods ignore
 * kind. Callers must match field types to the interface and kind that will run, or a
 * ClassCastException is raised when the callback fires.
 */
package app.adapters;

import app.analytics.LifecycleMode;
import app.analytics.ModeHolder;
import app.analytics.ModeObserver;
import app.audience.AudienceHitsDatabase;
import app.identity.IdentityHitsDatabase;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.ExtensionApi;
import com.adobe.marketing.mobile.identity.IdentityExtension;
import com.adobe.marketing.mobile.internal.configuration.ConfigurationRulesManager;
import com.adobe.marketing.mobile.launch.rulesengine.download.RulesLoadResult;
import com.adobe.marketing.mobile.launch.rulesengine.download.RulesLoader;
import com.adobe.marketing.mobile.services.HitProcessingResult;
import com.adobe.marketing.mobile.services.HttpConnecting;
import com.adobe.marketing.mobile.services.Log;
import com.adobe.marketing.mobile.services.NetworkCallback;
import com.adobe.marketing.mobile.services.NetworkingConstants;
import com.adobe.marketing.mobile.util.StreamUtils;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.view.BaseVideoView;
import com.welravel.digitalcontent.brightcoveplayer.ads.GoogleImaAdsManager;
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams;
import com.welravel.digitalcontent.brightcoveplayer.controls.captions.CaptionsManager;
import com.welravel.sourcepoint.repository.CmpRepository;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.j;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.q_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib;
import com.urbanairship.automation.AutomationDriver;
import com.urbanairship.automation.InAppAutomation;
import com.urbanairship.automation.Schedule;

import io.reactivex.ObservableEmitter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchCallback
    implements AdobeCallback,
               SynchronizationGuard.CriticalSection,
               EventListener,
               NetworkCallback,
               j,
               SuccessContinuation,
               Continuation,
               AutomationDriver.PrepareScheduleCallback,
               GDPRConsentLib.OnConsentUIReadyCallback {
  /**
   * Read only by methods that switch on it: 4 and 5 in call(HttpConnecting), 10 in then(Task), 0
   * in call(Object) and 3 in processEvent; any other value takes that method's default branch.
   */
  public final int kind;
  /**
   * Field types depend on which method and kind will run; all three are set once in a constructor
   * and never reassigned.
   */
  public final Object first;
  public final Object second;
  public final Object third;

  /**
   * Stores arguments in the order given; compare the overload whose second parameter is a String,
   * which swaps them.
   */
  public DispatchCallback(Object first, Object second, Object third, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override // com.adobe.marketing.mobile.services.NetworkCallback
  public void call(HttpConnecting httpConnecting) {
    switch (this.kind) {
      case 4:
        // Here third is the result that each path below completes exactly once.
        AudienceHitsDatabase audienceHitsDatabase = (AudienceHitsDatabase) this.first;
        Event event = (Event) ((com.adobe.marketing.mobile.audience.b) this.second).c;
        HitProcessingResult hitProcessingResult = (HitProcessingResult) this.third;
        com.adobe.marketing.mobile.audience.d_2 responseHandler =
            (com.adobe.marketing.mobile.audience.d_2) audienceHitsDatabase.value;
        // A null connection still reaches the response handler with a null body, then completes
        // with false, matching the log's retry-later wording.
        if (httpConnecting == null) {
          Log.warning("Audience", "AudienceHitProcessor",
              "AAM could not process network connection because it was null, Will retry later.");
          ((AudienceHitsDatabase) responseHandler).onResponse(null, event);
          hitProcessingResult.complete(false);
        } else {
          // Starts false, so a recoverable code, which matches neither branch below, completes
          // with false and never calls the handler.
          boolean shouldRetry = false;
          // Only 200 passes a body on. A code outside RECOVERABLE_ERROR_CODES sends a null body
          // and completes true, while one inside it completes false.
          if (httpConnecting.getResponseCode() == 200) {
            String convertedResponse =
                StreamUtils.readAsString(httpConnecting.getInputStream());
            ((AudienceHitsDatabase) responseHandler).onResponse(convertedResponse, event);
            shouldRetry = true;
          } else if (!NetworkingConstants.RECOVERABLE_ERROR_CODES.contains(
                         httpConnecting.getResponseCode())) {
            Log.warning("Audience", "AudienceHitProcessor",
                "Unrecoverable network error code (%d) while processing AAM requests, discarding hit.",
                httpConnecting.getResponseCode());
            ((AudienceHitsDatabase) responseHandler).onResponse(null, event);
            shouldRetry = true;
          }
          // Closed before completing, on every non-null path.
          httpConnecting.close();
          hitProcessingResult.complete(shouldRetry);
        }
        return;
      case 5:
        // Here second is the result to complete and third holds the event passed to the extension.
        IdentityHitsDatabase identityHitsDatabase = (IdentityHitsDatabase) this.first;
        HitProcessingResult hitProcessingResult2 =
                (HitProcessingResult) this.second;
        // A null connection only completes false; the extension is not told.
        if (httpConnecting == null) {
          Log.debug("Identity", "IdentityHitsProcessing",
              "IdentityHitsDatabase.process : network connection is null. Will retry later.");
          hitProcessingResult2.complete(false);
        } else {
          int responseCode = httpConnecting.getResponseCode();
          AudienceHitsDatabase eventHolder = (AudienceHitsDatabase) this.third;
          IdentityExtension identityExtension = (IdentityExtension) identityHitsDatabase.extension;
          // On 200 the body must parse as a JSON object; a JSONException completes false without
          // notifying the extension.
          if (responseCode == 200) {
            try {
              String convertedResponse2 =
                  StreamUtils.readAsString(httpConnecting.getInputStream());
              com.adobe.marketing.mobile.identity.e_2 parsedResponse =
                  IdentityHitsDatabase.parseResponse(new JSONObject(convertedResponse2));
              Log.trace("Identity", "IdentityHitsProcessing",
                  "IdentityHitsDatabase.process : ECID Service response data was parsed successfully.");
              identityExtension.networkResponseLoaded(parsedResponse,
                  (Event) eventHolder.value);
              hitProcessingResult2.complete(true);
            } catch (JSONException exception) {
              Log.debug("Identity", "IdentityHitsProcessing",
                  "IdentityHitsDatabase.process : An unknown exception occurred while trying to process the response from the ECID Service: (%s).",
                  exception);
              hitProcessingResult2.complete(false);
            }
          } else if (!com.adobe.marketing.mobile.identity.f_2.a.contains(httpConnecting.getResponseCode())) {
            Log.debug("Identity", "IdentityHitsProcessing",
                "IdentityHitsDatabase.process : Discarding ECID Service request because of an un-recoverable network error with response code %d occurred while processing it.",
                httpConnecting.getResponseCode());
            identityExtension.networkResponseLoaded(null,
                (Event) eventHolder.value);
            hitProcessingResult2.complete(true);
          } else {
            Log.debug("Identity", "IdentityHitsProcessing",
                "IdentityHitsDatabase.process : A recoverable network error occurred with response code %d while processing ECID Service requests.  Will retry in 30 seconds.",
                httpConnecting.getResponseCode());
            hitProcessingResult2.complete(false);
          }
          // Reached after every response-code branch, including JSON failure, since that exception
          // is caught inside the try.
          httpConnecting.close();
        }
        return;
    // Every kind other than 4 and 5 lands here; second is the RulesLoader and first the String,
    // passed in swapped order.
    default:
        RulesLoader.a((RulesLoader) this.second, (String) this.first,
            (AdobeCallback) this.third, httpConnecting);
        return;
    }
  }

  /**
   * Ignores kind. The preceding task's String result is appended after the token, the
   * FirebaseMessaging instance and the entry, and the returned Task continues the chain.
   */
  @Override // com.google.android.gms.tasks.SuccessContinuation
  public Task then(Object obj) {
      FirebaseMessaging firebaseMessaging=(FirebaseMessaging)this.second;
      String token=(String)this.first;
      q_2 entry=(q_2)this.third;
          return FirebaseMessaging.b(firebaseMessaging, token, entry, (String) obj);
  }

  /**
   * Chosen when the second argument is statically a String: the first argument goes into second
   * and the String into first, so the same call order fills the fields differently from the other
   * constructor.
   */
  public DispatchCallback(Object second, String first, Object third, int kind) {
    this.kind = kind;
    this.second = second;
    this.first = first;
    this.third = third;
  }

  /**
   * kind 10 forwards to FirebaseRemoteConfig, any other to ConfigRealtimeHttpClient; in both,
   * first is the receiver and second and third are Tasks placed before the completed task.
   */
  @Override // com.google.android.gms.tasks.Continuation
  public Object then(Task task) {
    switch (this.kind) {
      case 10:
        return FirebaseRemoteConfig.h((FirebaseRemoteConfig) this.first,
                (Task) this.second, (Task) this.third, task);
      default:
        return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.first,
            (Task) this.second, (Task) this.third, task);
    }
  }

  @Override // com.adobe.marketing.mobile.AdobeCallback
  public void call(Object o) {
    switch (this.kind) {
    // kind 0 expects a RulesLoadResult, with first a String and second the rules manager.
    case 0:
        ConfigurationRulesManager.a((String) this.first, (ConfigurationRulesManager) this.second,
            (ExtensionApi) this.third, (RulesLoadResult) o);
        return;
    default:
        o = (Boolean) o;
        // Any other kind sets the lifecycle mode; the received value does not affect the outcome,
        // since the callback below is always given TRUE.
        ModeHolder holder = (ModeHolder) this.first;
        LifecycleMode lifecycleMode = (LifecycleMode) this.second;
        AdobeCallback adobeCallback = (AdobeCallback) this.third;
        // All four steps run under the holder's lock, so another thread locking it sees none or
        // all of them. The observer is notified before the callback, and both run while the lock
        // is held.
        synchronized (holder.lock) {
          holder.mode = lifecycleMode;
          ((ModeObserver) holder.observer).onModeChanged();
          adobeCallback.call(Boolean.TRUE);
          holder.pending = null;
        }
        return;
    }
  }

  /**
   * Ignores kind; the Cursor is appended after the event store, a List and the TransportContext,
   * and that call's result is returned.
   */
  @Override // com.google.android.datatransport.runtime.scheduling.persistence.j
  public Object apply(Object obj) {
    return SQLiteEventStore.x((SQLiteEventStore) this.first,
        (List) this.second, (TransportContext) this.third, (Cursor) obj);
  }

  /**
   * Ignores kind; runs inside the guard's critical section with the scheduler, TransportContext
   * and EventInternal.
   */
  @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
  public Object execute() {
    return DefaultScheduler.a((DefaultScheduler) this.first,
        (TransportContext) this.second, (EventInternal) this.third);
  }

  /**
   * Ignores kind; the int code is forwarded with the schedule and a further
   * PrepareScheduleCallback held in third.
   */
  @Override // com.urbanairship.automation.AutomationDriver.PrepareScheduleCallback
  public void onFinish(int i) {
    InAppAutomation.a((InAppAutomation) this.first, (Schedule)this.second, (AutomationDriver.PrepareScheduleCallback) this.third, i);
  }

  /**
   * kind 3 sends the event with the ImaSdkFactory in second and a String in first; any other kind
   * hands it to the CaptionsManager in first, with the video view and controls params.
   */
  @Override // com.brightcove.player.event.EventListener
  public void processEvent(com.brightcove.player.event.Event event) {
    switch (this.kind) {
    case 3:
        GoogleImaAdsManager.requestAdsForVideo((ImaSdkFactory) this.second,
            (String) this.first, (EventEmitter) this.third, event);
        return;
    default:
        CaptionsManager.onListenedEvent((CaptionsManager) this.first,
            (BaseVideoView) this.second, (CustomControlsParams) this.third, event);
        return;
    }
  }

  /**
   * Ignores kind; the ready consent view is forwarded with the ViewGroup in second and the
   * ObservableEmitter in third.
   */
  @Override // com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib.OnConsentUIReadyCallback
  public void run(View view) {
    CmpRepository.onConsentUiReady((CmpRepository) this.first,
            (ViewGroup)this.second, (ObservableEmitter) this.third, view);
  }
}
