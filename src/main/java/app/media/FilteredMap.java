/*
 * Forwards map calls to a wrapped map but presents it as if no null-key entry existed. Lookups,
 * containment, size, emptiness, equality, hashing and the key and entry views all skip the null
 * key. put and remove are not overridden, so they reach the backing map unchanged. The two kind
 * branches differ only in which FilterPredicate kind they pass, and those predicates test the same
 * thing.
 */
package app.media;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

// A map view that hides the entry with a null key.
public final class FilteredMap extends ForwardingMap {

	public final int kind;

	/**
	 * The wrapped map is held by reference, so changes to it show through this view at once.
	 */
	public final Map backingMap;

	@Override
	public final Map delegate() {
		// Both branches return the same map; ForwardingMap routes every call not overridden here
		// through this method.
		switch(kind) {
			case 0:
				return backingMap;
			default: 
				return backingMap;	
		}
		
		
	}

	public FilteredMap(int kind, Map map) {
		this.kind = kind;
		this.backingMap = map;
	}

	@Override
	public final boolean containsKey(Object key) {
		switch (kind) {
			case 0:
				// A null key answers false even when the backing map holds one.
				return key != null && super.containsKey(key);

			default:
				return key != null && super.containsKey(key);

		}
	}

	@Override
	public final boolean containsValue(Object value) {
		switch (kind) {
			case 0:
				// standardContainsValue scans entrySet(), which is the filtered view below, so a
				// value stored only under the null key is not found.
				return super.standardContainsValue(value);

			default:
				return super.standardContainsValue(value);
		}
	}

	@Override
	public final Set entrySet() {
		switch (kind) {
			case 0:
				// Sets.filter returns a live view that skips entries whose key is null.
				return Sets.filter(super.entrySet(), new FilterPredicate(1));

			default:
				return Sets.filter(super.entrySet(), new FilterPredicate(5));
		}
	}

	@Override
	public final boolean equals(Object other) {
		switch (kind) {
			case 0:
				// standardEquals compares through the filtered entrySet(), so equality ignores any
				// null-key entry.
				return other != null && super.standardEquals(other);

			default:
				return other != null && super.standardEquals(other);

		}
	}

	@Override
	public final int hashCode() {
		switch (kind) {
			case 0:
				// Hashes the filtered entrySet(), which keeps hashCode consistent with equals.
				return super.standardHashCode();
			default:
				return super.standardHashCode();

		}
	}

	@Override
	public final Object get(Object key) {
		switch (kind) {
			case 0:
				// A missing key gives null, but a present key whose value is not a List throws
				// ClassCastException.
				return key == null ? null : (List) super.get(key);
			default:
				return key == null ? null : (List) super.get(key);

		}
	}

	@Override
	public final boolean isEmpty() {
		switch (kind) {
			case 0:
				// super.containsKey asks the backing map directly, so a map holding only a null
				// key counts as empty: size 1 with a null key gives true.
				return super.isEmpty() || (super.size() == 1 && super.containsKey(null));

			default:
				return super.isEmpty() || (super.size() == 1 && super.containsKey(null));

		}
	}

	@Override
	public final Set keySet() {
		switch (kind) {
			case 0:
				return Sets.filter(super.keySet(), new FilterPredicate(0));

			default:
				return Sets.filter(super.keySet(), new FilterPredicate(6));

		}
	}

	@Override
	public final int size() {
		switch (kind) {
			case 0:
				// Subtracts the hidden null-key entry, so three backing entries including a null
				// key give 2.
				return super.size() - (super.containsKey(null) ? 1 : 0);
			default:
				return super.size() - (super.containsKey(null) ? 1 : 0);

		}
	}
}
