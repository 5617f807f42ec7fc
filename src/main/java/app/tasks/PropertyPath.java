/*
 * Serves two jobs, chosen by mode. As a JUnit MemberValueConsumer, it collects rule values found
 * on members into segments. Mode 0 also records each @Rule's order in the RuleContainer from
 * BlockJUnit4ClassRunner.CURRENT_RULE_CONTAINER. In mode 2 it is a path of string segments, where
 * append builds a new instance rather than changing this one.
 */
package app.tasks;

import ch.nth.simpleplist.annotation.Property;
import ch.nth.simpleplist.util.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMember;
import org.junit.runners.model.MemberValueConsumer;

public final class PropertyPath implements MemberValueConsumer {
   public int mode;
   public final ArrayList segments;

   /**
    * Copies the given list, so later changes to it do not affect this path.
    */
   public PropertyPath(List segments) {
      this.mode = 2;
      this.segments = new ArrayList();
      this.segments.addAll(segments);
   }

   public PropertyPath(int mode) {
      this.mode = mode;
      this.segments = new ArrayList();
      // mode 2 starts from the segments of an empty path string
      if (mode == 2) {
         this.segments.addAll(TextUtils.isEmpty("") ? new ArrayList() : Arrays.asList("".split("/")));
      }
   }

   /**
    * Returns the same instance, not a copy, when the property has no path.
    */
   public static PropertyPath appendProperty(Property property, PropertyPath path) {
      return !TextUtils.isEmpty(property.path()) ? path.append(property.path()) : path;
   }

   @Override
   public void accept(FrameworkMember member, Object value) {
      switch (this.mode) {
         case 0: {
            Rule annotation = (Rule) member.getAnnotation(Rule.class);
            if (annotation != null) {
               RuleContainer container = (RuleContainer) BlockJUnit4ClassRunner.CURRENT_RULE_CONTAINER.get();
               // Order is recorded only when a container is present; the value is added to
               // segments either way.
               if (container != null) {
                  int order = annotation.order();
                  // The map is identity-keyed, so two equal but distinct rule objects keep
                  // separate orders.
                  container.orders.put(value, order);
               }
            }

            this.segments.add(value);
            return;
         }
         default: {
            TestRule rule = (TestRule) value;
            ClassRule annotation = (ClassRule) member.getAnnotation(ClassRule.class);
            // A member without @ClassRule gets order -1 through OrderedRule's null handling; every
            // value here is tagged type 1.
            this.segments.add(new OrderedRule(rule, 1, annotation != null ? Integer.valueOf(annotation.order()) : null));
            return;
         }
      }
   }

   public PropertyPath append(String path) {
      boolean empty = TextUtils.isEmpty(path);
      ArrayList current = this.segments;
      // An empty path still yields a new instance holding a copy of the segments.
      if (empty) {
         return new PropertyPath(current);
      } else {
         ArrayList combined = new ArrayList(current);
         // String.split keeps leading and inner empty pieces but drops trailing ones: segments [a]
         // plus "b//c/" gives [a, b, "", c].
         combined.addAll(TextUtils.isEmpty(path) ? new ArrayList() : Arrays.asList(path.split("/")));
         return new PropertyPath(combined);
      }
   }

   @Override
   public String toString() {
      switch (this.mode) {
         case 2:
            // Only mode 2 prints its segments, joined with "/"; other modes use Object's default
            // text.
            return "Path { " + TextUtils.concatStringsWithSeparator(this.segments, "/") + " }";
         default:
            return super.toString();
      }
   }
}
