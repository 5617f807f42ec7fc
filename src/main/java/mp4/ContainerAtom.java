/*
 * Holds a container atom's size and two child lists, containers and leaves, which are filled by
 * other code. Each lookup scans one list in insertion order and returns the first child of the
 * requested type, or null if there is none.
 */
package mp4;

import java.util.ArrayList;
import java.util.Arrays;

/** An MP4 atom container. */
public final class ContainerAtom extends Atom {

  public final long size;
  public final ArrayList containers;
  public final ArrayList leaves;

  /**
   * The size is kept in this class's own field, and Atom is always given 0.
   */
  public ContainerAtom(int type, long size) {
    super(type, 0);
    this.size = size;
    leaves = new ArrayList<>();
    containers = new ArrayList<>();
  }

  /** Returns a child container of type {@code type}. */
  public final ContainerAtom getContainer(int type) {
    int childrenSize = containers.size();
    for (int i = 0; i < childrenSize; i++) {
      ContainerAtom atom = (ContainerAtom) containers.get(i);
      if (atom.type == type) {
        return atom;
      }
    }
    return null;
  }

  /** Returns a child leaf of type {@code type}. */
  public final LeafAtom getLeaf(int type) {
    int childrenSize = leaves.size();
    for (int i = 0; i < childrenSize; i++) {
      LeafAtom atom = (LeafAtom) leaves.get(i);
      if (atom.type == type) {
        return atom;
      }
    }
    return null;
  }

  @Override
  public final String toString() {
    // Shows the type as text, followed by both child lists, each child printed through its own
    // toString.
    return Atom.getAtomTypeString(type)
        + " leaves: "
        + Arrays.toString(leaves.toArray())
        + " containers: "
        + Arrays.toString(containers.toArray());
  }
}
