/*
 * Supplies the current stream position as an Integer, which may be null.
 */
package com.sky.sps.api.heartbeat;

import androidx.annotation.Nullable;

public interface SpsStreamPositionReader {

    @Nullable
    Integer getStreamPosition();
}
