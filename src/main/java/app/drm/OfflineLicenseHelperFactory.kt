/*
 * Lambda that turns a DRM config, provisioning callback and MediaDrm provider into an offline
 * license helper.
 */
package app.drm

import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import com.comcast.helio.drm.DrmConfig
import com.comcast.helio.drm.HelioDrmSessionManagerProvider
import com.comcast.helio.drm.MediaDrmProvider

val OfflineLicenseHelperFactory = {
        config: DrmConfig, provisioningMediaDrmCallback: HttpMediaDrmCallback, mediaDrmProvider: MediaDrmProvider,
    ->
    val drmSessionManagerProvider =
        HelioDrmSessionManagerProvider(config, mediaDrmProvider, provisioningMediaDrmCallback)
    val defaultDrmSessionManager = drmSessionManagerProvider.createDefaultDrmSessionManager()
    OfflineLicenseHelper(defaultDrmSessionManager, DrmSessionEventListener.EventDispatcher())
}
