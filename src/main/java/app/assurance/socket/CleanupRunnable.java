/*
 * Wraps one target object and an integer selector so that a single Runnable type can carry many
 * unrelated deferred actions. Both are fixed at construction, and run() casts the target to the
 * type its selector implies, then makes one call on it. The caller must pair each selector with an
 * object of the matching type, or run() fails with a ClassCastException. Any selector without its
 * own case, including negative values and values above 28, falls to the default branch.
 */
package app.assurance.socket;

import app.koin.ServiceBinding;

import android.app.Activity;
import android.location.Location;

import androidx.activity.ComponentDialog;
import androidx.compose.material.ripple.RippleHostView;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.app.ActivityCompat;
import androidx.emoji2.text.u_2;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.f0_2;
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper$Callback;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.offline.s;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerControlView;
import androidx.room.InvalidationTracker;

import com.adobe.marketing.mobile.internal.eventhub.EventHub;
import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.brightcove.player.controller.zooming.ZoomController;
import com.google.firebase.perf.transport.TransportManager;
import com.sky.sps.api.heartbeat.timer.SpsHeartbeatTimer;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class CleanupRunnable implements Runnable {
    /**
     * Picks the branch in run(). Values 0 to 28 each have their own case; every other value
     * reaches the default branch.
     */
    public final int taskId;
    /**
     * Receiver of the action. Its runtime type must match the cast in the branch that taskId
     * selects.
     */
    public final Object target;

    public CleanupRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                ((com.adobe.marketing.mobile.assurance.internal.o) this.target).b();
                return;
            case 1:
                ServiceBinding serviceBinding = (ServiceBinding) this.target;
                // The bound flag is cleared before unbindService, so running the task a second
                // time throws instead of unbinding twice. A binding that was never marked bound
                // also ends in the IllegalStateException below.
                if (serviceBinding.bound) {
                    serviceBinding.bound = false;
                    serviceBinding.context.unbindService(serviceBinding);
                    return;
                }
                throw new IllegalStateException("bindService must be called before unbind");
            case 2:
                EventHub.l((EventHub) this.target);
                return;
            case 3:
                ((CountDownLatch) this.target).countDown();
                return;
            case 4:
                TransportManager.e((TransportManager) this.target);
                return;
            case 5:
                SpsHeartbeatTimer.b((SpsHeartbeatTimer) this.target);
                return;
            case 6:
                ComponentDialog.a((ComponentDialog) this.target);
                return;
            case 7:
                RippleHostView.a((RippleHostView) this.target);
                return;
            case 8:
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.target);
                return;
            case 9:
                Carousel.a((Carousel) this.target);
                return;
            case 10:
                ActivityCompat.a((Activity) this.target);
                return;
            case 11:
                androidx.core.location.r_2 locationListener = (androidx.core.location.r_2) this.target;
                // Field f is cleared before the listener gets a null Location, so the callback
                // already sees the cleared field.
                locationListener.f = null;
                locationListener.onLocationChanged((Location) null);
                return;
            case 12:
                ((u_2) this.target).b();
                return;
            case 13:
                DefaultSpecialEffectsController.g((ArrayList) this.target);
                return;
            case 14:
                Fragment.a((Fragment) this.target);
                return;
            case 15:
                androidx.media3.exoplayer.f_2 speedSource = (androidx.media3.exoplayer.f_2) this.target;
                // Passes the current speed from getPlaybackParameters() to listener b at the
                // moment the task runs, not a value captured earlier.
                speedSource.b.onPlaybackSpeedChanged(speedSource.getPlaybackParameters().speed);
                return;
            case 16:
                ((f0_2) this.target).e();
                return;
            case 17:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) this.target);
                return;
            case 18:
                androidx.media3.exoplayer.drm.h_2 sessionReference = (androidx.media3.exoplayer.drm.h_2) this.target;
                // Flag c makes the release idempotent. The first run releases the session if there
                // is one, removes this reference from the owner's preacquiredSessionReferences,
                // and sets c. Every later run returns at once.
                if (!sessionReference.c) {
                    DrmSession drmSession = sessionReference.b;
                    if (drmSession != null) {
                        drmSession.release(sessionReference.a);
                    }
                    sessionReference.d.preacquiredSessionReferences.remove(sessionReference);
                    sessionReference.c = true;
                    return;
                }
                return;
            case 19:
                ((androidx.media3.exoplayer.drm.d_2) this.target).release(null);
                return;
            case 20:
                ((HlsSampleStreamWrapper$Callback) this.target).onPrepared();
                return;
            case 21:
                androidx.media3.exoplayer.mediacodec.f_2 codecCallback = (androidx.media3.exoplayer.mediacodec.f_2) this.target;
                // Counter j is decremented under lock b unless k is set. For example, j = 1
                // becomes 0 and a() is called. j = 0 becomes -1, and an IllegalStateException is
                // stored in l instead of being thrown. j = 3 becomes 2 and nothing else happens.
                // The inner synchronized block takes the same lock again, which Java monitors
                // allow.
                synchronized (codecCallback.b) {
                    if (!codecCallback.k) {
                        long j = codecCallback.j - 1;
                        codecCallback.j = j;
                        if (j <= 0) {
                            if (j < 0) {
                                IllegalStateException exception = new IllegalStateException();
                                synchronized (codecCallback.b) {
                                    codecCallback.l = exception;
                                }
                            } else {
                                codecCallback.a();
                            }
                        }
                    }
                }
                return;
            case 22:
                DownloadHelper.g((DownloadHelper) this.target);
                return;
            case 23:
                ((s) this.target).a();
                return;
            case 24:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 25:
                DefaultTimeBar.b((DefaultTimeBar) this.target);
                return;
            case 26:
                PlayerControlView.c((PlayerControlView) this.target);
                return;
            case 27:
                InvalidationTracker.a((InvalidationTracker) this.target);
                return;
            case 28:
                ApsInterstitialActivity.b((ApsInterstitialActivity) this.target);
                return;
            // Reached by every unmatched selector, so a target that is not a ZoomController fails
            // here with a ClassCastException.
            default:
                ZoomController.e((ZoomController) this.target);
                return;
        }
    }
}
