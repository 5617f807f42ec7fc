/*
 * Formats a size in bytes, or a rate in bytes per second, with one decimal. It steps up from B to
 * KB, MB and GB at fixed limits, and negative input gives "N/A".
 */
package app.format;


public final class DataSizeFormatter {
    public static final String formatBytes(DataSizeFormatter dataSizeFormatter, float bytes) {
        // Calling getClass throws NullPointerException when no formatter instance is passed.
        dataSizeFormatter.getClass();
        // Below 1024 the float is printed as is, so 512 gives "512.0 B". For example, 1536 gives
        // "1.5 KB", 5242880 gives "5.0 MB" and 2147483648 gives "2.0 GB".
        return bytes == Float.MIN_VALUE ? "N/A" : bytes < 0.0f ? "N/A" : bytes < 1024.0f ? bytes + " B" : bytes <= 1048524.0f ? String.format("%.1f KB", Double.valueOf(((double) bytes) / 1024.0d)) : bytes <= 1.0736894E9f ? String.format("%.1f MB", Double.valueOf(((double) bytes) / 1048576.0d)) : String.format("%.1f GB", Double.valueOf(((double) bytes) / 1.073741824E9d));
    }

    public static final String formatBytesPerSecond(DataSizeFormatter dataSizeFormatter, float bytesPerSecond) {
        // Uses the same limits as formatBytes, with a "ps" suffix added to each unit.
        return bytesPerSecond == Float.MIN_VALUE ? "N/A" : bytesPerSecond < 0.0f ? "N/A" : bytesPerSecond < 1024.0f ? bytesPerSecond + " Bps" : bytesPerSecond <= 1048524.0f ? String.format("%.1f KBps", Double.valueOf(((double) bytesPerSecond) / 1024.0d)) : bytesPerSecond <= 1.0736894E9f ? String.format("%.1f MBps", Double.valueOf(((double) bytesPerSecond) / 1048576.0d)) : String.format("%.1f GBps", Double.valueOf(((double) bytesPerSecond) / 1.073741824E9d));
    }
}
