/*
 * Bundles one owner object, one flag and one payload object and hands them to whichever callback
 * interface a caller uses the instance as: two track-info factories, a task continuation, a
 * success continuation or an Adobe callback. The first four cast the three fields and pass them,
 * with their own arguments, to static helpers on the owning classes. The Adobe callback does the
 * real work. When given true, it may close a leftover session, records the new start time and
 * checks whether the app version changed. It then builds launch XDM data from device information,
 * dispatches it as a lifecycle launch event and saves the current version. Its state lives in the
 * LifecycleV2Extension passed as owner, whose stores and metrics-builder caches carry over between
 * calls.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.services.DeviceInforming;
import com.adobe.marketing.mobile.services.Log;
import com.adobe.marketing.mobile.services.NamedCollection;
import com.adobe.marketing.mobile.util.DataReader;
import com.adobe.marketing.mobile.util.StringUtils;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

// Shared callback: track info factories, task continuations and the lifecycle launch callback.
public final class AppLaunchHandler implements AdobeCallback, DefaultTrackSelector.TrackInfo.Factory, com.google.android.exoplayer2.trackselection.DefaultTrackSelector.TrackInfo.Factory, Continuation, SuccessContinuation {
    /**
     * Each interface method casts owner, flag and payload to its own types, so an instance serves
     * only the role it was built for; calling another role's method fails on the first cast with
     * ClassCastException.
     */
    public final Object owner;
    public final boolean flag;
    public final Object payload;

    /**
     * Both constructors fill the same three fields and differ only in argument order, so callers
     * can pass the flag before or after the payload.
     */
    public AppLaunchHandler(Object owner, Object payload, boolean flag) {
        this.owner = owner;
        this.payload = payload;
        this.flag = flag;
    }

    public AppLaunchHandler(Object owner, boolean flag, Object payload) {
        this.owner = owner;
        this.flag = flag;
        this.payload = payload;
    }


    /**
     * Media3 factory role: owner must be the DefaultTrackSelector and payload its Parameters; the
     * flag and the factory arguments go unchanged to DefaultTrackSelector.b, whose list is
     * returned as is.
     */
    @Override
    public List create(int rendererIndex, TrackGroup group, int[] support) {
        DefaultTrackSelector.Parameters params = (DefaultTrackSelector.Parameters) payload;
        return DefaultTrackSelector.b((DefaultTrackSelector) owner, params, flag, rendererIndex, group, support);
    }


    /**
     * Task continuation role: owner must be a Context and payload an Intent; the finished task
     * goes with the flag to FcmBroadcastProcessor.a, and its result becomes this continuation's
     * result.
     */
    @Override
    public Object then(Task task) {
        Intent intent = (Intent) this.payload;
        return FcmBroadcastProcessor.a((Context) this.owner, intent, flag, task);
    }


    /**
     * Same pass-through as the Media3 factory, for the ExoPlayer 2 types, handing off to that
     * selector's static f.
     */
    @Override
    public List create(int rendererIndex, com.google.android.exoplayer2.source.TrackGroup group, int[] support) {
    com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters params = (com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters) payload;
        return com.google.android.exoplayer2.trackselection.DefaultTrackSelector.f((com.google.android.exoplayer2.trackselection.DefaultTrackSelector) owner, params, flag, rendererIndex, group, support);
    }

    /**
     * Success continuation role: the previous result is cast to Void, so it must be null or Void
     * before ConfigCacheClient.a receives it with the flag and the ConfigContainer payload; the
     * returned Task continues the chain.
     */
    @Override
    public Task then(Object result) {
        ConfigCacheClient owner = (ConfigCacheClient) this.owner;
        ConfigContainer payload = (ConfigContainer) this.payload;
        return ConfigCacheClient.a(owner, this.flag, payload, (Void) result);
    }

    /**
     * Launch callback role: owner is the LifecycleV2Extension, payload the triggering Event, and
     * flag is read as userLaunched. A false Boolean ends the call before any store or event is
     * touched.
     */
    @Override
    public void call (Object data){
        if (!((Boolean) data)) {
            return;
        }

        final LifecycleV2Extension extension = (LifecycleV2Extension) owner;
        final boolean userLaunched = flag;
        final Event event = (Event) payload;

        // The metrics builder and the session state both belong to the extension, so the caches
        // written below last across launches.
        final LifecycleV2MetricsBuilder metricsBuilder = extension.metricsBuilder;
        final LifecycleSessionState lifecycleSessionState = extension.sessionState;

        // A leftover session is looked for only when flag is false; with flag true the stored
        // start time is overwritten below without closing anything.
        if (!userLaunched) {
            NamedCollection store = (NamedCollection) lifecycleSessionState.store;

            // A missing store or missing keys read as 0, which fails the check below, so no
            // session is closed.
            final long previousAppStartTime = store != null ? store.getLong("v2AppStartTimestampMillis", 0L) : 0L;
            final long previousAppPauseTime = store != null ? store.getLong("v2AppPauseTimestampMillis", 0L) : 0L;

            // Close the previous session only when a start time is stored and the last start was not followed by a pause.
            if (previousAppStartTime > 0 && previousAppStartTime > previousAppPauseTime) {
                // The start is always a stored, positive value here.
                long sessionStartTimestamp = previousAppStartTime;
                // The closed session ends one second before the new launch. With a stored start of
                // 5000, a pause of 3000 and an event timestamp of 60000, the session spans 5000 to
                // 59000 and is dispatched before the new launch is built.
                long sessionEndTimestamp = event.getTimestamp() - 1000;

                Map<String, Object> sessionLifecycleContextData =
                        LifecycleV2MetricsBuilder.createSessionInfo(
                                sessionStartTimestamp,
                                lifecycleSessionState.sessionId,
                                sessionEndTimestamp,
                                true);
                extension.dispatchLaunchEvent(
                        sessionLifecycleContextData, event);
            }
        }

        // update app start timestamp in session
        long foregroundTimeStampMillis = event.getTimestamp();

        // Without a store the start time is not kept, so the next non-user launch reads 0 and
        // closes no session.
        NamedCollection store = (NamedCollection) lifecycleSessionState.store;
        // The new start is written only after the block above has read the old one, so the
        // previous start is used before it is replaced.
        if (store != null) {
            store.setLong(
                    "v2AppStartTimestampMillis", foregroundTimeStampMillis);
        }

        // Check version updates
        String lastAppVersion = null;

        // The key defaults to an empty string, and a missing data store leaves null; both count as
        // no stored version, so isUpgrade stays false on a first run.
        if (extension.dataStore != null) {
            lastAppVersion =
                    extension.dataStore.getString("v2LastAppVersion", "");
        }

        boolean isUpgrade = false;

        // Versions are compared ignoring case. A stored 1.4 against a current 1.5 makes isUpgrade
        // true, while 1.5 against 1.5, or a null deviceInfo, leaves it false.
        if (extension.deviceInfo != null && !StringUtils.isNullOrEmpty(lastAppVersion)) {
            boolean versionsMatch =
                    lastAppVersion.equalsIgnoreCase(extension.deviceInfo.getApplicationVersion());
            isUpgrade = !versionsMatch;
        }

        // Build the application launch XDM data
        XdmLaunchEvent lifecycleData = new XdmLaunchEvent();
        XdmApplicationData applicationData = new XdmApplicationData();
        applicationData.isLaunch = true;
        // With flag true the launch is marked wasInstalled, and isUpgrade is not set even if the
        // version changed; at most one of the two is set.
        if (userLaunched) {
            applicationData.wasInstalled = true;
        } else if (isUpgrade) {
            applicationData.isUpgrade = true;
        }

        // Device data here comes from the metrics builder, not from the extension's own deviceInfo
        // used for the version check.
        DeviceInforming deviceInfo = metricsBuilder.deviceInfo;
        if (deviceInfo == null) {
            Log.debug(
                    "Lifecycle",
                    "LifecycleV2MetricsBuilder",
                    "Unable to add XDM Application data for app launch due to DeviceInfoService being not initialized.");
        } else {
            applicationData.applicationName = deviceInfo.getApplicationName();
            applicationData.packageName = deviceInfo.getApplicationPackageName();
            String applicationVersion = deviceInfo.getApplicationVersion();
            String applicationVersionCode = deviceInfo.getApplicationVersionCode();
            // A version of 3.2 and a code of 41 give "3.2 (41)". A missing code gives "3.2", and a
            // missing version gives " (41)" with a leading space. Both missing give an empty
            // label.
            applicationData.versionLabel =
                    (!StringUtils.isNullOrEmpty(applicationVersion) ? applicationVersion : "")
                            .concat(!StringUtils.isNullOrEmpty(applicationVersionCode)
                                    ? " (" + applicationVersionCode + ")"
                                    : "");
            Locale activeLocale = deviceInfo.getActiveLocale();
            // A null locale passes a null tag. If XdmLanguage rejects the tag with
            // IllegalArgumentException, the language stays unset and only a warning is logged, so
            // the launch still goes out.
            String languageTag = activeLocale == null ? null : activeLocale.toLanguageTag();
            try {
                applicationData.language = new XdmLanguage(languageTag, 0);
            } catch (IllegalArgumentException e) {
                Log.warning(
                        "Lifecycle",
                        "XDMLifecycleApplication",
                        "Language tag '%s' failed validation and will be dropped. Values for XDM field 'application._dc.language' must conform to BCP 47.",
                        languageTag);
            }
        }
        lifecycleData.application = applicationData;

        // Device data is built once and cached in the metrics builder
        XdmDeviceData deviceData = metricsBuilder.deviceData;
        // The object is built on the first launch that has device info; later launches reuse the
        // cached object. While device info is missing the field stays null, and the build is tried
        // again next time.
        if (deviceData == null) {
            if (deviceInfo == null) {
                Log.debug(
                        "Lifecycle",
                        "LifecycleV2MetricsBuilder",
                        "Unable to add XDM Device data due to DeviceInfoService being not initialized.");
            } else {
                metricsBuilder.deviceData = new XdmDeviceData();
                DeviceInforming.DisplayInformation displayInformation = deviceInfo.getDisplayInformation();
                if (displayInformation != null) {
                    metricsBuilder.deviceData.screenWidth = displayInformation.getWidthPixels();
                    metricsBuilder.deviceData.screenHeight = displayInformation.getHeightPixels();
                }
                DeviceInforming.DeviceType deviceType = deviceInfo.getDeviceType();
                // A null type maps to 0, TABLET to 2, and every other type to 1.
                metricsBuilder.deviceData.deviceType =
                        deviceType == null ? 0 : deviceType == DeviceInforming.DeviceType.TABLET ? 2 : 1;
                metricsBuilder.deviceData.deviceName = deviceInfo.getDeviceName();
                metricsBuilder.deviceData.buildId = deviceInfo.getDeviceBuildId();
                metricsBuilder.deviceData.manufacturer = deviceInfo.getDeviceManufacturer();
                // The local variable is refreshed so that the newly cached object is the one
                // attached to the event.
                deviceData = metricsBuilder.deviceData;
            }
        }
        lifecycleData.device = deviceData;

        // Environment data is built once, cached in the metrics builder and kept in the shared PmtSectionReader fields
        PmtSectionReader environmentData = metricsBuilder.environmentData;
        // Cached like the device data. The reader's generic slots hold environment values:
        // byteValues the carrier name, shortValues the OS name, intValues the OS version,
        // longValues the system language and storageType the run mode.
        if (environmentData == null) {
            if (deviceInfo == null) {
                Log.debug(
                        "Lifecycle",
                        "LifecycleV2MetricsBuilder",
                        "Unable to add XDM Environment data due to DeviceInfoService being not initialized.");
            } else {
                metricsBuilder.environmentData = new PmtSectionReader();
                metricsBuilder.environmentData.byteValues = deviceInfo.getMobileCarrierName();
                String runMode = deviceInfo.getRunMode();
                // A run mode of "application", in any case, gives 1; any other or empty run mode
                // gives 0.
                metricsBuilder.environmentData.storageType =
                        !StringUtils.isNullOrEmpty(runMode) && "application".equalsIgnoreCase(runMode) ? 1 : 0;
                metricsBuilder.environmentData.shortValues = deviceInfo.getOperatingSystemName();
                metricsBuilder.environmentData.intValues = deviceInfo.getOperatingSystemVersion();
                PmtSectionReader environment = metricsBuilder.environmentData;
                Locale systemLocale = deviceInfo.getSystemLocale();
                String systemLanguageTag = systemLocale == null ? null : systemLocale.toLanguageTag();
                // A rejected system language tag leaves longValues unset, and the rest of the
                // environment is still cached.
                try {
                    environment.longValues = new XdmLanguage(systemLanguageTag, 0);
                } catch (IllegalArgumentException e) {
                    Log.warning(
                            "Lifecycle",
                            "XDMLifecycleEnvironment",
                            "Language tag '%s' failed validation and will be dropped. Values for XDM field 'environment._dc.language' must conform to BCP 47.",
                            systemLanguageTag);
                }
                environmentData = metricsBuilder.environmentData;
            }
        }
        lifecycleData.environment = environmentData;
        lifecycleData.eventType = "application.launch";
        // This is the same event timestamp stored as the start time above, so the XDM launch time
        // and the saved start agree.
        lifecycleData.timestamp = new Date(foregroundTimeStampMillis);

        HashMap<String, Object> xdm = lifecycleData.toMap();
        // Extra context strings come from the triggering event's additionalcontextdata entry, with
        // null as the fallback when it is absent.
        Map<String, String> appContextData =
                DataReader.optStringMap(event.getEventData(), "additionalcontextdata", null);

        // An empty map means nothing is dispatched, but the version is still saved below.
        if (xdm.isEmpty()) {
            Log.trace(
                    "Lifecycle",
                    "LifecycleV2Extension",
                    "Not dispatching application launch event as xdm data was null");
        } else {
            Map<String, Object> responseEventData = new HashMap<>();
            responseEventData.put("xdm", xdm);

            // The data key is added only for a non-empty map, so consumers see either a populated
            // map or no key at all.
            if (!(appContextData == null || appContextData.isEmpty())) {
                responseEventData.put("data", appContextData);
            }

            // Chaining to the triggering event links this response to the request that caused it.
            Event responseEvent = new Event.Builder(
                    "Application Launch (Foreground)",
                    "com.adobe.eventType.lifecycle",
                    "com.adobe.eventSource.applicationLaunch")
                    .setEventData(responseEventData)
                    .chainToParentEvent(event)
                    .build();
            extension.eventHub.dispatch(responseEvent);
        }

        // Update the last version of the app.
        if (extension.dataStore != null && extension.deviceInfo != null) {
            // Saved last, after isUpgrade was computed from the old value. If either the data
            // store or the extension's deviceInfo is missing, nothing is stored and the next
            // launch compares against the older version or none.
            extension.dataStore.setString(
                    "v2LastAppVersion",
                    extension.deviceInfo.getApplicationVersion());
        }

    }
}
