/*
 * Holds rule and class-rule lists plus an identity-keyed map of each rule's declared order;
 * DEFAULT_INSTANCE is one shared kind-2 SortingComparator.
 */
package app.tasks;

import app.junit.SortingComparator;

import java.util.ArrayList;
import java.util.IdentityHashMap;

public final class RuleContainer {
   public static final SortingComparator DEFAULT_INSTANCE = new SortingComparator(2);
   public final IdentityHashMap orders = new IdentityHashMap();
   public final ArrayList rules = new ArrayList();
   public final ArrayList classRules = new ArrayList();
}
