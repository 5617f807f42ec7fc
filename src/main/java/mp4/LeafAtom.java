/*
 * Pairs an atom type with a reader over its bytes, stored as passed.
 */
package mp4;

import androidx.media3.common.util.ParsableByteArray;

/** An MP4 leaf atom. */
public final class LeafAtom extends Atom {

  public final ParsableByteArray data;

  public LeafAtom(int type, ParsableByteArray data) {
    super(type, 0);
    this.data = data;
  }
}
