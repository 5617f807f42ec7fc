/*
 * Bundles a selector int and two untyped arguments behind several single-method callback
 * interfaces, so one small object can act as a listener event, a track-info factory, a task
 * completion listener or continuation, an HTTP response parser or a future resolver. Each callback
 * casts the stored arguments to the types its target expects. It forwards them, with the
 * callback's own parameters, to a static method elsewhere. Four callbacks (a(), create, invoke and
 * then) branch on the selector, while attachCompleter, onComplete and parseResponse ignore it.
 * Nothing ties the selector to the argument types, so a mismatch only shows up as
 * ClassCastException when a callback runs.
 */
package com.google.android.exoplayer2.analytics;

import android.content.Intent;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector$TrackInfo$Factory;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.mparticle.internal.KitManager;
import com.mparticle.internal.KitsLoadedCallback;
import com.mparticle.j0_2;
import com.urbanairship.contacts.ChannelType;
import com.urbanairship.contacts.ContactApiClient;
import com.urbanairship.http.ResponseParser;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.Deferred;

/**
 * The explicit selector values differ by interface: invoke names 0 to 6, create names 8, then
 * names 11 to 13 and a() names 15. Each one sends every other value to its own default branch, so
 * an instance made for one interface still runs some branch if called through another.
 */
public final class n_2 implements ListenerSet.Event, DefaultTrackSelector$TrackInfo$Factory, OnCompleteListener, Continuation, j0_2, ResponseParser, CallbackToFutureAdapter.Resolver {
    // Selects which of the bundled callbacks the implemented methods run.
    public final int switching_field;
    /**
     * Typed as Object so that one class can carry any payload; their meaning comes from the
     * selector. For example, with selector 4, firstArgument is read as an EventTime and
     * secondArgument as a Tracks.
     */
    public final Object firstArgument;
    public final Object secondArgument;

    /**
     * Takes the selector first, unlike the single-purpose event classes in this package, which
     * take it last.
     */
    public n_2(int switchingField, Object firstArgument, Object secondArgument) {
        this.switching_field = switchingField;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
    }

    @Override // com.mparticle.j0_2
    public void a() {
        // Both branches read the first argument the same way. Only selector 15 reads the second as
        // a KitManager; any other value, such as 14 or 0, reads it as a KitsLoadedCallback.
        switch (this.switching_field) {
            case 15:
                com.mparticle.internal.d_2.b((com.mparticle.internal.d_2) this.firstArgument, (KitManager) this.secondArgument);
                return;
            default:
                com.mparticle.internal.d_2.a((com.mparticle.internal.d_2) this.firstArgument, (KitsLoadedCallback) this.secondArgument);
                return;
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Needs the first argument to be a Deferred. The second is passed through uncast, together
        // with the completer, and the value CoroutineAdapterKt.a returns is returned as is.
        return CoroutineAdapterKt.a((Deferred) this.firstArgument, this.secondArgument, completer);
    }

    @Override // com.google.android.exoplayer2.trackselection.DefaultTrackSelector$TrackInfo$Factory
    public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // Both branches need DefaultTrackSelector.Parameters first and pass the renderer index,
        // track group and support array through unchanged. Selector 8 reads the second argument as
        // an int array, while any other value, such as 9, reads it as a String.
        switch (this.switching_field) {
            case 8:
                return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.firstArgument, (int[]) this.secondArgument, rendererIndex, trackGroup, formatSupport);
            default:
                DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.firstArgument;
                String str = (String) this.secondArgument;
                return DefaultTrackSelector.e(parameters, str, rendererIndex, trackGroup, formatSupport);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Selectors 0 to 6 each read the first argument as an EventTime and the second as a
        // different payload type. Any other value, for example 7 or 20, reads the second as a
        // VideoSize.
        switch (this.switching_field) {
            case 0: {
                EventTime eventTime = (EventTime) this.firstArgument;
                CueGroup cueGroup = (CueGroup) this.secondArgument;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.d0(eventTime, cueGroup, analyticsListener);
                return;
            }
            case 1: {
                EventTime eventTime = (EventTime) this.firstArgument;
                Player.Commands commands = (Player.Commands) this.secondArgument;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.C(eventTime, commands, analyticsListener);
                return;
            }
            case 2: {
                EventTime eventTime = (EventTime) this.firstArgument;
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) this.secondArgument;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.i0(eventTime, trackSelectionParameters, analyticsListener);
                return;
            }
            case 3: {
                EventTime eventTime = (EventTime) this.firstArgument;
                List list = (List) this.secondArgument;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.h0(eventTime, list, analyticsListener);
                return;
            }
            case 4: {
                EventTime eventTime = (EventTime) this.firstArgument;
                Tracks tracks = (Tracks) this.secondArgument;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.R(eventTime, tracks, analyticsListener);
                return;
            }
            case 5: {
                EventTime eventTime = (EventTime) this.firstArgument;
                DeviceInfo deviceInfo = (DeviceInfo) this.secondArgument;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.w(eventTime, deviceInfo, analyticsListener);
                return;
            }
            case 6: {
                EventTime eventTime = (EventTime) this.firstArgument;
                Metadata metadata = (Metadata) this.secondArgument;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.W(eventTime, metadata, analyticsListener);
                return;
            }
            default: {
                EventTime eventTime = (EventTime) this.firstArgument;
                VideoSize videoSize = (VideoSize) this.secondArgument;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.E(eventTime, videoSize, analyticsListener);
                return;
            }
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        // Ignores the selector. The first argument must be an EnhancedIntentService and the second
        // an Intent, and both are passed on with the finished task.
        EnhancedIntentService.b((EnhancedIntentService) this.firstArgument, (Intent) this.secondArgument, task);
    }

    @Override // com.urbanairship.http.ResponseParser
    public Object parseResponse(int status, Map headers, String body) {
        // Ignores the selector and passes the stored String and ChannelType ahead of the status
        // code, headers and body, returning whatever ContactApiClient.a produces.
        return ContactApiClient.a((String) this.firstArgument, (ChannelType) this.secondArgument, status, headers, body);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Selectors 11, 12 and 13 are explicit. Any other value, such as 14 or 0, takes the
        // ConfigRealtimeHttpClient path and reads the second argument as a Task.
        switch (this.switching_field) {
            case 11: {
                com.google.firebase.messaging.p_2 requestHolder = (com.google.firebase.messaging.p_2) this.firstArgument;
                String str = (String) this.secondArgument;
                // Synchronizes on the holder itself, so the removal cannot interleave with other
                // code that locks the same object.
                synchronized (requestHolder) {
                    requestHolder.b.remove(str);
                }
                // Returns the completed task itself, not its result, whether it succeeded or
                // failed.
                return task;
            }
            case 12: {
                ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.firstArgument;
                return ConfigFetchHandler.c(configFetchHandler, (Date) this.secondArgument, task);
            }
            case 13: {
                ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.firstArgument;
                return ConfigFetchHandler.d(configFetchHandler, (Map) this.secondArgument, task);
            }
            default: {
                ConfigRealtimeHttpClient configRealtimeHttpClient = (ConfigRealtimeHttpClient) this.firstArgument;
                Task previousTask = (Task) this.secondArgument;
                return ConfigRealtimeHttpClient.a(configRealtimeHttpClient, previousTask, task);
            }
        }
    }
}
