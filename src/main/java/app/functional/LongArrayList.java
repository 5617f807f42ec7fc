/*
 * Read-only List view of a long array that boxes each element on get and keeps the array as
 * passed, so later writes to it show through.
 */
package app.functional;

import java.util.AbstractList;
import java.util.Arrays;

public final class LongArrayList extends AbstractList {
  public final long[] values;

  public LongArrayList(long[] values) {
    this.values = values;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof LongArrayList)) {
      return super.equals(obj);
    }
    long[] other = ((LongArrayList) obj).values;
    long[] values = this.values;
    // Arrays.hashCode of a long[] yields the same value as List.hashCode over the boxed elements,
    // so equals and hashCode stay consistent with other lists.
    return Arrays.equals(values, other);
  }

  @Override
  public Object get(int index) {
    return values[index];
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(values);
  }

  @Override
  public int size() {
    return values.length;
  }
}
