package com.comcast.helio.player.util;

public final class TimeUtil {

    // Long.MIN_VALUE + 1 marks an unset time
    public static boolean isTimeUnset(long time) {
        // Only this exact value counts as unset; Long.MIN_VALUE and other negative times do not.
        return time == -9223372036854775807L;
    }

}
