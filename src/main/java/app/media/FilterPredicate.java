/*
 * Groups eight element tests behind one Guava Predicate, chosen by kind; FilteredMap uses kinds 0,
 * 1, 5 and 6 to drop null keys.
 */
package app.media;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

import java.util.Map;

public final class FilterPredicate implements Predicate {

	// Selects which test apply() runs.
	public final int kind;

	public FilterPredicate(int kind) {
		this.kind = kind;
	}

	@Override
	public final boolean apply(Object value) {
		switch (kind) {
			// Kinds 0 and 6 are the same non-null test, as are kinds 1 and 5 on entry keys;
			// casting a null value to String still succeeds.
			case 0:
				return (String) value != null;

			case 1:
				return ((Map.Entry) value).getKey() != null;

			case 2:
				return HttpDataSource.a((String) value);

			case 3:
				return ((ClassPath.ClassInfo) value).isTopLevel();

			case 4:
				return ((Class) value).isInterface();

			case 5:
				return ((Map.Entry) value).getKey() != null;

			case 6:
				return (String) value != null;

			// Any kind above 6, or below 0, reaches the media3 HttpDataSource check.
			default:
				return androidx.media3.datasource.HttpDataSource.a((String) value);
		}
	}
}
