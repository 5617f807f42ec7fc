/*
 * Bundles thirty orderings behind one Comparator, picking one by kind; many forward to a static
 * compare helper in a library class, while the rest compare fields directly. Kinds 17, 19 and 20
 * work together: kind 17 ranks lists by their greatest element under 19, then by size, then by
 * their greatest element under 20. Arguments must have the type the kind expects, or the casts
 * throw ClassCastException. Any kind above 28, or below 0, falls to the exoplayer2 format
 * comparison.
 */
package app.media;

import androidx.constraintlayout.core.utils.GridCore;
import androidx.core.text.util.LinkifyCompat;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.dash.BaseUrlExclusionList;
import androidx.media3.exoplayer.dash.manifest.BaseUrl;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.metadata.mp4.SlowMotionData;
import androidx.media3.extractor.text.webvtt.WebvttCueInfo;
import androidx.media3.ui.B_2;

import com.brightcove.player.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.SlidingPercentile;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.common.collect.ComparisonChain;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class SortComparator implements Comparator {

	// Selects which ordering compare() applies.
	public final int kind;

	public SortComparator(int kind) {
		this.kind = kind;
	}

	@Override
	public final int compare(Object first, Object second) {
		switch (kind) {
			case 0:
				// Kinds 0 and 1 both order Candidate records, each through a different
				// SlidingPercentile helper.
				return SlidingPercentile.a((Candidate) first, (Candidate) second);


			case 1:
				return SlidingPercentile.b((Candidate) first, (Candidate) second);


			case 2:
				return LeastRecentlyUsedCacheEvictor.a((CacheSpan) first, (CacheSpan) second);

			case 3:
				return CrashlyticsReportPersistence.c((File) first, (File) second);


			case 4: {
				// Entries are compared by key only, so two entries with equal keys compare 0
				// whatever their values; each key must be a sorting.SortKey.
				sorting.SortKey firstKey = (sorting.SortKey) ((Map.Entry) first).getKey();
				sorting.SortKey secondKey = (sorting.SortKey) ((Map.Entry) second).getKey();
				return sorting.SortKeys.COMPARATOR.compare(firstKey, secondKey);
			}

			case 5:
				return SlowMotionData.Segment.c((SlowMotionData.Segment) first, (SlowMotionData.Segment) second);


			case 6: {
				// Descending by rank.
				ranking.RankedItem firstItem = (ranking.RankedItem) first;
				// The arguments are swapped inside Integer.compare: ranks 5 and 2 give a negative
				// result, so rank 5 sorts first, with no overflow risk from subtraction.
				return Integer.compare(((ranking.RankedItem) second).rank, firstItem.rank);
			}

			case 7:
				return LinkifyCompat.a((links.LinkMatch) first, (links.LinkMatch) second);


			case 8:
				return DashUtil.a((Representation) first, (Representation) second);


			case 9: {
				// Byte-wise comparison; null sorts first, a shorter prefix sorts first.
				byte[] firstBytes = (byte[]) first;
				byte[] secondBytes = (byte[]) second;
				int result = 0;
				// Identical references, including two nulls, skip everything and return 0.
				if (firstBytes != secondBytes) {
					// A null first array sorts before any non-null one.
					if (firstBytes == null) {
						result = -1;
					} else {
						if (secondBytes != null) {
							// Bytes are signed, so 0x80 (-128) sorts before 0x01; for example {1,
							// 2} against {1, 5} returns 2 - 5 = -3 at index 1, and a byte
							// difference cannot overflow an int.
							for (int index = 0; index < Math.min(firstBytes.length, secondBytes.length); index++) {
								byte firstByte = firstBytes[index];
								byte secondByte = secondBytes[index];
								if (firstByte != secondByte) {
									return firstByte - secondByte;
								}
							}
							// When one array is a prefix of the other the length difference
							// decides: {1} against {1, 0} gives -1.
							if (firstBytes.length != secondBytes.length) {
								result = firstBytes.length - secondBytes.length;
							}
							return result;
						}
						// Reached only when the second array is null, so a non-null first sorts
						// after it.
						result = 1;
					}
				}
				return result;
			}

			case 10:
				return GridCore.a((String) first, (String) second);


			case 11:
				return BaseUrlExclusionList.a((BaseUrl) first, (BaseUrl) second);


			case 12: {
				Download firstDownload = (Download) first;
				Download secondDownload = (Download) second;
				// Earliest start time first.
				return Util.compareLong(firstDownload.startTimeMs, secondDownload.startTimeMs);
			}

			case 13:
				return BaseTrackSelection.a((Format) first, (Format) second);


			case 14:
				// Kinds 14 and 15 order Integer values through two separate DefaultTrackSelector
				// helpers.
				return DefaultTrackSelector.d((Integer) first, (Integer) second);


			case 15:
				return DefaultTrackSelector.a((Integer) first, (Integer) second);


			case 16: {
				// Each list is reduced to its natural maximum, so both lists must be non-empty and
				// hold mutually comparable f_2 elements, or Collections.max throws; the two maxima
				// are then compared with f_2.c.
				List firstList = (List) first;
				List secondList = (List) second;
				return ((androidx.media3.exoplayer.trackselection.f_2) Collections.max(firstList))
						.c((androidx.media3.exoplayer.trackselection.f_2) Collections.max(secondList));
			}

			case 17: {
				List firstList = (List) first;
				List secondList = (List) second;
				// ComparisonChain stops at the first non-zero step: equal maxima under kind 19
				// move on to list size, so a shorter list sorts first, and only equal sizes reach
				// the kind 20 maxima.
				return ComparisonChain.start()
						.compare((androidx.media3.exoplayer.trackselection.l_2) Collections.max(firstList, new SortComparator(19)),
								(androidx.media3.exoplayer.trackselection.l_2) Collections.max(secondList, new SortComparator(19)),
								new SortComparator(19))
						.compare(firstList.size(), secondList.size())
						.compare((androidx.media3.exoplayer.trackselection.l_2) Collections.max(firstList, new SortComparator(20)),
								(androidx.media3.exoplayer.trackselection.l_2) Collections.max(secondList, new SortComparator(20)),
								new SortComparator(20))
						.result();
			}

			case 18: {
				List firstList = (List) first;
				List secondList = (List) second;
				// Only the first element of each list is compared, so an empty list throws
				// IndexOutOfBoundsException and later elements are ignored.
				return ((androidx.media3.exoplayer.trackselection.j) firstList.get(0))
						.c((androidx.media3.exoplayer.trackselection.j) secondList.get(0));
			}

			case 19:
				return androidx.media3.exoplayer.trackselection.l_2.d((androidx.media3.exoplayer.trackselection.l_2) first,
						(androidx.media3.exoplayer.trackselection.l_2) second);


			case 20:
				return androidx.media3.exoplayer.trackselection.l_2.c((androidx.media3.exoplayer.trackselection.l_2) first,
						(androidx.media3.exoplayer.trackselection.l_2) second);


			case 21: {
				androidx.media3.extractor.text.webvtt.b firstCue = (androidx.media3.extractor.text.webvtt.b) first;
				androidx.media3.extractor.text.webvtt.b secondCue = (androidx.media3.extractor.text.webvtt.b) second;
				// Ascending on the nested a.b int values.
				return Integer.compare(firstCue.a.b, secondCue.a.b);
			}

			case 22: {
				WebvttCueInfo firstCueInfo = (WebvttCueInfo) first;
				WebvttCueInfo secondCueInfo = (WebvttCueInfo) second;
				// Earliest startTimeUs first; Long.compare avoids overflow with large values.
				return Long.compare(firstCueInfo.startTimeUs, secondCueInfo.startTimeUs);
			}

			case 23: {
				B_2 firstEntry = (B_2) first;
				B_2 secondEntry = (B_2) second;
				// Descending on b, since the second entry comes first here, then ascending on c
				// and then on d to break ties; c and d must be non-null.
				int compare = Integer.compare(secondEntry.b, firstEntry.b);
				if (compare != 0) {
					return compare;
				}
				compare = firstEntry.c.compareTo(secondEntry.c);
				if (compare != 0) {
					return compare;
				}
				return firstEntry.d.compareTo(secondEntry.d);
			}

			case 24: {
				B_2 firstEntry = (B_2) first;
				B_2 secondEntry = (B_2) second;
				// Every step is reversed against kind 23's ascending ones: descending on a, then
				// on c and d, so a values 3 and 7 put the entry with 7 first.
				int compare = Integer.compare(secondEntry.a, firstEntry.a);
				if (compare != 0) {
					return compare;
				}
				compare = secondEntry.c.compareTo(firstEntry.c);
				if (compare != 0) {
					return compare;
				}
				return secondEntry.d.compareTo(firstEntry.d);
			}

			case 25: {
				com.google.android.exoplayer2.offline.Download firstDownload = (com.google.android.exoplayer2.offline.Download) first;
				com.google.android.exoplayer2.offline.Download secondDownload = (com.google.android.exoplayer2.offline.Download) second;
				// The same start-time ordering as kind 12, for the exoplayer2 Download type.
				return com.google.android.exoplayer2.util.Util.compareLong(firstDownload.startTimeMs, secondDownload.startTimeMs);
			}

			case 26:
				// The exoplayer2 counterpart of kind 11's base-URL ordering.
				return com.google.android.exoplayer2.source.dash.BaseUrlExclusionList.a((com.google.android.exoplayer2.source.dash.manifest.BaseUrl) first, (com.google.android.exoplayer2.source.dash.manifest.BaseUrl) second);


			case 27: {
				com.google.android.exoplayer2.text.webvtt.c_2 firstCue = (com.google.android.exoplayer2.text.webvtt.c_2) first;
				com.google.android.exoplayer2.text.webvtt.c_2 secondCue = (com.google.android.exoplayer2.text.webvtt.c_2) second;
				// The exoplayer2 counterpart of kind 21, ascending on a.b.
				return Integer.compare(firstCue.a.b, secondCue.a.b);
			}

			case 28: {
				com.google.android.exoplayer2.text.webvtt.WebvttCueInfo firstCueInfo = (com.google.android.exoplayer2.text.webvtt.WebvttCueInfo) first;
				com.google.android.exoplayer2.text.webvtt.WebvttCueInfo secondCueInfo = (com.google.android.exoplayer2.text.webvtt.WebvttCueInfo) second;
				return Long.compare(firstCueInfo.startTimeUs, secondCueInfo.startTimeUs);
			}

			default:
				// Every kind not matched above, negatives included, ends here.
				return com.google.android.exoplayer2.trackselection.BaseTrackSelection.a((com.google.android.exoplayer2.Format) first, (com.google.android.exoplayer2.Format) second);
		}
	}

}
