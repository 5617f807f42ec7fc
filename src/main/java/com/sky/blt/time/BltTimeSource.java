package com.sky.blt.time;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * This is where all the time calculation logic lives
 * 
 * Offsets are held relative to BltTimeRepository#now() and are added to it to derive the wanted
 * calendar, either in UTC or in the region timezone from mBltTimeZoneRepository.
 */
public final class BltTimeSource {

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
	private BltTimeOffset mBltTimeOffset;
	private BltTimeZoneRepository mBltTimeZoneRepository;
	private BltTimeRepository mBltTimeRepository;

	public BltTimeSource(BltTimeOffset offset, BltTimeZoneRepository timeZoneRepository, BltTimeRepository timeRepository) {
		mBltTimeOffset = offset;
		mBltTimeZoneRepository = timeZoneRepository;
		mBltTimeRepository = timeRepository;
	}

	/**
	 * Calculates the offset between the given universal time and BltTimeRepository.now()
	 * 
	 * @param serverTime
	 *            universal epoch time
	 * @return offset calculation
	 */
	public long calculateUniversalTimeOffset(long serverTime) {
		// Example: a server time of 10,000 at now() 4,000 gives an offset of 6,000. Adding it back
		// at a later now() of 4,500 yields 10,500.
		return serverTime - mBltTimeRepository.now();
	}

	/**
	 * Calendar in the region time zone, using the override offset when one is set and the
	 * universal time offset otherwise
	 * 
	 * @return Calendar
	 */
	public Calendar getCalendar() {
		Long offsetMillis = null;
		// When an override is set, it takes precedence over the universal offset.
		if (mBltTimeOffset.getOverrideTimeOffsetMillis() != null) {
			offsetMillis = mBltTimeOffset.getOverrideTimeOffsetMillis();
		} else {
			offsetMillis = mBltTimeOffset.getUniversalTimeOffsetMillis();
		}
		return getCalendarForTimezoneWithOffset(mBltTimeZoneRepository.getTimeZone(), offsetMillis);
	}

	/**
	 * Can be used to obtain calendar in any time zone
	 * 
	 * @param timeZone
	 * @param offsetMillis
	 * @return Calendar with any timezone wanted
	 */
	public Calendar getCalendarForTimezoneWithOffset(final TimeZone timeZone, final Long offsetMillis) {

		// The millis are set while the calendar is in UTC, and the zone is switched afterwards.
		// The instant stays the same; only the field values follow the new zone.
		Calendar cal = Calendar.getInstance(UTC);
		// offsetMillis must be non-null; unboxing a null Long throws NullPointerException.
		long localTime = mBltTimeRepository.now() + offsetMillis;
		cal.setTimeInMillis(localTime);
		cal.setTimeZone(timeZone);

		return cal;
	}

	public long getTimestampMillis() {
		return getCalendarForTimezoneWithOffset(UTC, mBltTimeOffset.getUniversalTimeOffsetMillis()).getTimeInMillis();
	}

	public void setTime(Long serverTimeMillis) {
		// A null time is ignored, and the previous universal offset is kept.
		if (serverTimeMillis != null) {
			mBltTimeOffset.setUniversalTimeOffsetMillis(calculateUniversalTimeOffset(serverTimeMillis));
		}
	}
}
