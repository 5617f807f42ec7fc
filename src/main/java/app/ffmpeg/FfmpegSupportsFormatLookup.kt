/*
 * Finds the FFmpeg extension's supportsFormat(String, int) method by reflection, so callers can
 * check format support without a compile-time dependency, and returns null when it is absent.
 */
package app.ffmpeg

import android.util.Log
import com.comcast.helio.hacks.Hacks
import com.sky.core.player.sdk.logging.CvsdkLog
import java.lang.reflect.Method

val FfmpegSupportsFormatLookup: () -> Method? = {
    try {
        // Fails with a reflective exception when the class or method is missing from the
        // classpath.
        Class
            .forName("com.google.android.exoplayer2.ext.ffmpeg.FfmpegLibrary")
            .getMethod("supportsFormat", String::class.java, Int::class.java)
    } catch (notPresent: ReflectiveOperationException) {
        val tag = Hacks.log
        // The warning is written only when CvsdkLog is enabled; null is returned either way.
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(
                Log.WARN,
                tag,
                null,
                "FFmpeg extension not available. com.google.android.exoplayer2.ext.ffmpeg.FfmpegLibrary not present in classpath.",
            )
        }
        null
    }
}
