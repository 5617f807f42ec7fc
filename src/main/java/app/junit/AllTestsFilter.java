/*
 * JUnit filter that keeps every test; apply does nothing, and intersecting returns the other
 * filter since matching all adds no restriction.
 */
package app.junit;

import org.junit.runner.Description;
import org.junit.runner.manipulation.Filter;

public final class AllTestsFilter extends Filter {
    public final void apply(Object child) {
    }

    public final String describe() {
        return "all tests";
    }

    public final Filter intersect(Filter filter) {
        return filter;
    }

    public final boolean shouldRun(Description description) {
        return true;
    }
}
