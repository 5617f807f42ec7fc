/*
 * A JUnit Runner that stands in for one test method whose assumption failed. It describes itself
 * as a single test named after that method. When run, it reports an assumption failure carrying
 * the stored exception and executes no test code.
 */
package app.tasks;

import org.junit.internal.AssumptionViolatedException;
import org.junit.runner.Description;
import org.junit.runner.Runner;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.TestClass;

public final class AssumptionFailureRunner extends Runner {
   public final Description description;
   public final AssumptionViolatedException assumption;

   public AssumptionFailureRunner(TestClass testClass, String methodName, AssumptionViolatedException assumption) {
      // Example: method name "login" gives the display name "login() assumption violation" under
      // the test class.
      this.description = Description.createTestDescription(testClass.getJavaClass(), methodName + "() assumption violation");
      this.assumption = assumption;
   }

   @Override
   public final Description getDescription() {
      return this.description;
   }

   @Override
   public final void run(RunNotifier notifier) {
      notifier.fireTestAssumptionFailed(new Failure(this.description, this.assumption));
   }
}
