/*
 * Wraps BlockJUnit4ClassRunner.createTest(method) in a ReflectiveCallable, so building the test
 * instance goes through ReflectiveCallable.run, which unwraps InvocationTargetException to its
 * cause.
 */
package app.tasks;

import org.junit.internal.runners.model.ReflectiveCallable;
import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;

public final class CreateTestCall extends ReflectiveCallable {
   public final BlockJUnit4ClassRunner runner;
   public final FrameworkMethod method;

   public CreateTestCall(BlockJUnit4ClassRunner runner, FrameworkMethod method) {
      this.runner = runner;
      this.method = method;
   }

   @Override
   public final Object runReflectiveCall() throws Exception {
      return this.runner.createTest(this.method);
   }
}
