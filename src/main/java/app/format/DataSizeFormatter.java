package app.format;


public final class DataSizeFormatter {
    /**
     * getClass() makes a null formatter argument fail with NullPointerException.
     */
    public static final String formatBytes(DataSizeFormatter dataSizeFormatter, float f) {
        dataSizeFormatter.getClass();
        // Float.MIN_VALUE is the smallest positive float, not a negative one, yet it reads as N/A
        // like negatives. Example: 2048 gives "2.0 KB".
        return f == Float.MIN_VALUE ? "N/A" : f < 0.0f ? "N/A" : f < 1024.0f ? f + " B" : f <= 1048524.0f ? String.format("%.1f KB", Double.valueOf(((double) f) / 1024.0d)) : f <= 1.0736894E9f ? String.format("%.1f MB", Double.valueOf(((double) f) / 1048576.0d)) : String.format("%.1f GB", Double.valueOf(((double) f) / 1.073741824E9d));
    }

    /**
     * Same cut-offs as formatBytes, with per-second unit suffixes.
     */
    public static final String formatBytesPerSecond(DataSizeFormatter dataSizeFormatter, float f) {
        return f == Float.MIN_VALUE ? "N/A" : f < 0.0f ? "N/A" : f < 1024.0f ? f + " Bps" : f <= 1048524.0f ? String.format("%.1f KBps", Double.valueOf(((double) f) / 1024.0d)) : f <= 1.0736894E9f ? String.format("%.1f MBps", Double.valueOf(((double) f) / 1048576.0d)) : String.format("%.1f GBps", Double.valueOf(((double) f) / 1.073741824E9d));
    }
}
