package com.sky.blt.time;

import android.os.SystemClock;

public class BltTimeRepository {

	/**
	 * Simple system time marker
	 * 
	 * @return long milliseconds since boot
	 */
	public long now() {
		// A boot-based clock keeps counting through sleep and ignores wall-clock changes, so
		// stored offsets stay valid.
		return SystemClock.elapsedRealtime();
	}
}
