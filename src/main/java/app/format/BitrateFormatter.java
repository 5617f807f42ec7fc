package app.format;

import androidx.compose.animation.D_2;

public final class BitrateFormatter {
    public static final String formatBitrate(BitrateFormatter bitrateFormatter, long bytesPerSecond) {
        // Values above 1048524 show whole MBps, so 3145728 gives "3 MBps".
        return bytesPerSecond == Long.MIN_VALUE ? "N/A" : bytesPerSecond < 0 ? "N/A" : bytesPerSecond < 1024 ? bytesPerSecond + " Bps" : bytesPerSecond <= 1048524 ? D_2.t(new Object[]{Double.valueOf(((double) bytesPerSecond) / 1024.0d)}, 1, "%.0f KBps", "format(this, *args)") : D_2.t(new Object[]{Double.valueOf(((double) bytesPerSecond) / 1048576.0d)}, 1, "%.0f MBps", "format(this, *args)");
    }
}
