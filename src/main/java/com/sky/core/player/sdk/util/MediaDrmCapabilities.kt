/*
 * Reads DRM and output-protection facts from the MediaDrm owned by the injected provider. The
 * security level comes back as a raw property string. The current and maximum HDCP levels are
 * normalised to CvHdcpLevel, from integer codes on API 28 and later or from property strings on
 * older APIs. Each getter queries MediaDrm afresh on every access. Failures become a fixed
 * fallback instead of exceptions.
 */
package com.sky.core.player.sdk.util

import android.media.MediaDrm
import android.os.Build
import androidx.annotation.RequiresApi
import com.sky.core.player.sdk.playerEngine.drm.DrmProvider
import com.sky.core.player.sdk.playerEngine.drm.MediaDrmProviderImpl

class MediaDrmCapabilities(val drmProvider: DrmProvider) {
    private val tag = "MediaDrmCapabilities"

    /**
     * When the read fails, this is EMPTY_MEDIA_DRM_PROP, not an exception.
     */
    val hardwareDrmSecurityLevel: String
        get() = getPropertyFromMediaDrm(propertyName = SECURITY_LEVEL_PROPERTY)

    /**
     * Both branches map the level to CvHdcpLevel. A code the maps do not hold, or a thrown
     * exception, gives HDCP_LEVEL_UNKNOWN.
     */
    val hardwareHDCPLevel: CvHdcpLevel
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) obtainHdcpCode {
            getMediaDrm().connectedHdcpLevel
        } else obtainHdcpApi27AndLess(getPropertyFromMediaDrm(propertyName = HDCP_LEVEL_PROPERTY))

    val hardwareMaxHDCPLevel: CvHdcpLevel
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) obtainHdcpCode {
            getMediaDrm().maxHdcpLevel
        } else obtainHdcpApi27AndLess(getPropertyFromMediaDrm(propertyName = MAX_HDCP_LEVEL_PROPERTY))

    /**
     * Older APIs report the level as a string, so each candidate is matched by its level field.
     * HDCP_NONE is not in this list, so any string not listed resolves to unknown.
     */
    private val hdcpListApi27OrLess: List<CvHdcpLevel> = listOf(
        CvHdcpLevel.HDCP_V1,
        CvHdcpLevel.HDCP_V2,
        CvHdcpLevel.HDCP_V2_1,
        CvHdcpLevel.HDCP_V2_2
    )

    @RequiresApi(api = Build.VERSION_CODES.P)
    private val hdcpMapApi28 = mapOf(
        MediaDrm.HDCP_LEVEL_UNKNOWN to CvHdcpLevel.HDCP_LEVEL_UNKNOWN,
        MediaDrm.HDCP_NONE to CvHdcpLevel.HDCP_NONE,
        MediaDrm.HDCP_V1 to CvHdcpLevel.HDCP_V1,
        MediaDrm.HDCP_V2 to CvHdcpLevel.HDCP_V2,
        MediaDrm.HDCP_V2_1 to CvHdcpLevel.HDCP_V2_1,
        MediaDrm.HDCP_V2_2 to CvHdcpLevel.HDCP_V2_2,
        MediaDrm.HDCP_NO_DIGITAL_OUTPUT to CvHdcpLevel.HDCP_NO_DIGITAL_OUTPUT
    )

    /**
     * Built from hdcpMapApi28 while the object is constructed. It must be declared after that map,
     * or putAll would read it before it is initialised.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private val hdcpMapApi29 = createApi29Map()

    @RequiresApi(api = Build.VERSION_CODES.Q)
    private fun createApi29Map(): Map<Int, CvHdcpLevel> = buildMap {
        putAll(hdcpMapApi28)
        put(MediaDrm.HDCP_V2_3, CvHdcpLevel.HDCP_V2_3)
    }

    private fun getPropertyFromMediaDrm(propertyName: String): String {
        return try {
            getMediaDrm().getPropertyString(propertyName)
        } catch (ex: Exception) {
            EMPTY_MEDIA_DRM_PROP
        }
    }

    /**
     * "Disconnected" maps to HDCP_NO_DIGITAL_OUTPUT. A fallback from a failed read matches no list
     * entry and becomes HDCP_LEVEL_UNKNOWN.
     */
    private fun obtainHdcpApi27AndLess(result: String): CvHdcpLevel {
        return if (result != CV_HDCP_DISCONNECTED) hdcpListApi27OrLess.find { it.level == result }
            ?: CvHdcpLevel.HDCP_LEVEL_UNKNOWN
        else CvHdcpLevel.HDCP_NO_DIGITAL_OUTPUT
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    private fun obtainHdcpCode(api: () -> Int): CvHdcpLevel {
        return try {
            val code: Int = api()
            // On Q and later the larger map is used, so the HDCP_V2_3 code resolves to HDCP_V2_3;
            // on P the same code falls through to unknown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) hdcpMapApi29[code] ?: CvHdcpLevel.HDCP_LEVEL_UNKNOWN
            else hdcpMapApi28[code] ?: CvHdcpLevel.HDCP_LEVEL_UNKNOWN
        } catch (e: Exception) {
            CvHdcpLevel.HDCP_LEVEL_UNKNOWN
        }
    }

    /**
     * Assumes the provider is a MediaDrmProviderImpl. Any other provider makes the cast throw,
     * which the getters' try blocks turn into their fallbacks.
     */
    internal fun getMediaDrm(): MediaDrm = (drmProvider as MediaDrmProviderImpl).mediaDrm

    companion object {
        /**
         * PlayerCapabilities compares the hardware security level against this value when deciding
         * whether the device is secure enough.
         */
        const val WIDEVINE_L1 = "L1"
        const val EMPTY_MEDIA_DRM_PROP = ""
    }
}
