/*
 * Pairs a rule with an integer type tag and its order, storing a null order as -1.
 */
package app.tasks;

public final class OrderedRule {
   public final Object rule;
   public final int type;
   public final int order;

   public OrderedRule(Object rule, int type, Integer order) {
      this.rule = rule;
      this.type = type;
      this.order = order != null ? order.intValue() : -1;
   }
}
