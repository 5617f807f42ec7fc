/*
 * Holds a span with start and end times in microseconds that sorts by start time alone, so spans
 * with the same start compare equal whatever their end or order values.
 */
package app.media;

import com.google.android.exoplayer2.util.Util;

public final class TimedSpan implements Comparable {
	public long endTimeUs;
	public long startTimeUs;
	public int order;

	public TimedSpan(long startTime, long endTime) {
		this.startTimeUs = startTime;
		this.endTimeUs = endTime;
	}

	@Override
	public final int compareTo(Object other) {
		// Other must be a TimedSpan, or the cast throws ClassCastException.
		return Util.compareLong(this.startTimeUs, ((TimedSpan) other).startTimeUs);
	}

}
