/*
 * Neighbor function for the Kotlin DFS utility: each node is cast to KType and its neighbors come
 * from KClasses.accessor$KClasses$lambda0, so a non-KType node throws ClassCastException.
 */
package reflect;

import kotlin.reflect.KType;
import kotlin.reflect.full.Java8RepeatableContainerLoader$Cache;
import kotlin.reflect.full.KClasses;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class KTypeNeighbors implements DFS.Neighbors {

  public static final KTypeNeighbors INSTANCE = new KTypeNeighbors();
  public static final KTypeNeighbors SECOND_INSTANCE = new KTypeNeighbors();
  public static Java8RepeatableContainerLoader$Cache cache;

  @Override
  public Iterable getNeighbors(Object current) {
    KType type = (KType) current;
    return KClasses.accessor$KClasses$lambda0(type);
  }
}
