/*
 * Bundles single-method callbacks for several unrelated SDK interfaces into one class. Each method
 * either forwards its arguments to a static helper and ignores kind, or switches on kind to choose
 * a branch. No state exists beyond the immutable kind, so an instance behaves the same on every
 * call.
 */
package app.actions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.adobe.marketing.mobile.audience.AudienceExtension;
import com.adobe.marketing.mobile.identity.IdentityExtension;
import com.adobe.marketing.mobile.services.HttpConnecting;
import com.adobe.marketing.mobile.services.NetworkCallback;
import com.brightcove.player.ads.ExoAdPlayer;
import com.brightcove.player.mediacontroller.TimedThumbnailFilter;
import com.brightcove.player.render.TrackSelectionOverrideCreator;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.RetryStrategy;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.j;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.ListenerSet;
import com.urbanairship.actions.WalletLoadingActivity;
import com.urbanairship.http.ResponseParser;

import java.net.URL;
import java.util.List;
import java.util.Map;

public final class MultiPurposeAdapter implements ResponseParser, NetworkCallback, BandwidthMeter.EventListener, TimedThumbnailFilter, TrackSelectionOverrideCreator, RetryStrategy, j, Bundleable.Creator, ListenerSet.Event {
    // Selects which behaviour each interface method performs
    public final int kind;

    /**
     * kind is not validated; a value outside the listed cases falls to each switch's default
     * branch.
     */
    public MultiPurposeAdapter(int kind) {
        this.kind = kind;
    }

    @Override // com.urbanairship.http.ResponseParser
    public final Object parseResponse(int status, Map headers, String responseBody) {
        // Ignores kind and passes status, body and headers to the helper in a different order from
        // this method's parameters.
        return WalletLoadingActivity.l(status, responseBody, headers);
    }

    @Override // com.adobe.marketing.mobile.services.NetworkCallback
    public final void call(HttpConnecting httpConnecting) {
        int i = this.kind;
        // Kinds 1 and 2 pick the two AudienceExtension handlers; every other kind, including 0,
        // goes to IdentityExtension.
        if (i == 1) {
            AudienceExtension.a(httpConnecting);
        } else if (i != 2) {
            IdentityExtension.a(httpConnecting);
        } else {
            AudienceExtension.b(httpConnecting);
        }
    }

    @Override // com.brightcove.player.render.TrackSelectionOverrideCreator
    public final TrackSelectionOverride create(TrackGroupArray trackGroups, int index, DefaultTrackSelector.Parameters parameters) {
        // Ignores kind and delegates to the interface's static helper with the same arguments.
        return TrackSelectionOverrideCreator.a(trackGroups, index, parameters);
    }

    @Override // com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener
    public final void onBandwidthSample(int elapsedMs, long bytesTransferred, long bitrateEstimate) {
        // Ignores kind; the three sample values are passed through unchanged.
        ExoAdPlayer.g(elapsedMs, bytesTransferred, bitrateEstimate);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object listener) {
        // Only kind 14 reports an error; any other kind signals a rendered first frame to the
        // listener.
        switch (this.kind) {
            case 14:
                ((Player.Listener) listener).onPlayerError(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
                return;
            default:
                ((Player.Listener) listener).onRenderedFirstFrame();
                return;
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Maps kind to a deserializer. Each of 12, 13 and 16 through 28 picks one type, while 14,
        // 15 and any unlisted kind build a plain PlaybackException.
        switch (this.kind) {
            case 12:
                return DeviceInfo.a(bundle);
            case 13:
                return ExoPlaybackException.a(bundle);
            case 14:
            case 15:
            default:
                // The default sits in the middle of the switch; the cases after it still match
                // their own values.
                return new PlaybackException(bundle);
            case 16:
                return Format.a(bundle);
            case 17:
                return HeartRating.b(bundle);
            case 18:
                return MediaItem.a(bundle);
            case 19:
                return MediaItem.AdsConfiguration.a(bundle);
            case 20:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 21:
                return MediaItem.DrmConfiguration.a(bundle);
            case 22:
                return MediaItem.LiveConfiguration.a(bundle);
            case 23:
                return MediaItem.LocalConfiguration.a(bundle);
            case 24:
                return StreamKey.fromBundle(bundle);
            case 25:
                return MediaItem.RequestMetadata.a(bundle);
            case 26:
                return MediaItem.SubtitleConfiguration.a(bundle);
            case 27:
                return MediaMetadata.a(bundle);
            case 28:
                return PercentageRating.b(bundle);
        }
    }

    @Override // com.google.android.datatransport.runtime.retries.RetryStrategy
    public final Object shouldRetry(Object input, Object result) {
        // Ignores kind; both casts throw ClassCastException if the inputs are of other types.
        com.google.android.datatransport.cct.a_2 request = (com.google.android.datatransport.cct.a_2) input;
        com.google.android.datatransport.cct.b response = (com.google.android.datatransport.cct.b) result;
        URL url = response.b;
        // Retry against the redirect target, if any
        if (url != null) {
            Logging.d("CctTransportBackend", "Following redirect to: %s", url);
            // Builds the request for the redirect target from the original request and the URL
            // taken from the response.
            return request.a(response.b);
        }
        // With no redirect URL, null is returned and no replacement request is built.
        return null;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.j
    public final Object apply(Object input) {
        // Kinds 8 to 10 treat the input as a Cursor and any other kind as a SQLiteDatabase, so an
        // input of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 8:
                return SQLiteEventStore.o((Cursor) input);
            case 9:
                return SQLiteEventStore.l((Cursor) input);
            case 10:
                // Advances the cursor by one row and returns, boxed, whether such a row existed.
                return Boolean.valueOf(((Cursor) input).moveToNext());
            default:
                return SQLiteEventStore.p((SQLiteDatabase) input);
        }
    }

    @Override // com.brightcove.player.mediacontroller.TimedThumbnailFilter
    public final List filter(List list) {
        // Ignores kind and returns whatever the static helper produces for the list.
        return TimedThumbnailFilter.b(list);
    }
}
