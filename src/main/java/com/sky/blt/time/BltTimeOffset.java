/*
 * Holds two nullable offsets shared by BltLibrary and BltTimeSource, the universal offset and an
 * override, where null means unset. getCalendar prefers the override when it is set.
 */
package com.sky.blt.time;

public class BltTimeOffset {

	private Long mUniversalTimeOffsetMillis;

	private Long mOverrideTimeOffsetMillis;

	public Long getOverrideTimeOffsetMillis() {
		return mOverrideTimeOffsetMillis;
	}

	public synchronized Long getUniversalTimeOffsetMillis() {
		return mUniversalTimeOffsetMillis;
	}


	public void setOverrideTimeOffsetMillis(Long offset) {
		mOverrideTimeOffsetMillis = offset;
	}

	public synchronized void setUniversalTimeOffsetMillis(Long timeAsMillis) {
		mUniversalTimeOffsetMillis = timeAsMillis;
	}
}
