/*
 * Formats a bytes-per-second rate as whole units: "N/A" below zero, plain Bps below 1024, KBps up
 * to 1048524, and MBps above that.
 */
package app.format;


public final class BitrateFormatter {
    public static final String formatBitrate(BitrateFormatter bitrateFormatter, long bytesPerSecond) {
        // For example, 2048 gives "2 KBps" and 3145728 gives "3 MBps"; %.0f rounds, so 1536 gives
        // "2 KBps".
        return bytesPerSecond == Long.MIN_VALUE ? "N/A" : bytesPerSecond < 0 ? "N/A" : bytesPerSecond < 1024 ? bytesPerSecond + " Bps" : bytesPerSecond <= 1048524 ? String.format("%.0f KBps", Double.valueOf(((double) bytesPerSecond) / 1024.0d)) : String.format("%.0f MBps", Double.valueOf(((double) bytesPerSecond) / 1048576.0d));
    }
}
