/*
 * Immutable pair of an int length and a long value.
 */
package parse.varint;

public final class VarintResult {
  public final int length;
  public final long value;

  public VarintResult(int length, long value) {
    this.length = length;
    this.value = value;
  }
}
