/*
 * JUnit filter that keeps a test only if both wrapped filters keep it; describe joins their
 * descriptions with " and ".
 */
package app.junit;

import org.junit.runner.Description;
import org.junit.runner.manipulation.Filter;

public final class IntersectFilter extends Filter {
    public final Filter first;
    public final Filter second;

    public IntersectFilter(Filter first, Filter second) {
        this.first = first;
        this.second = second;
    }

    public final String describe() {
        return this.first.describe() + " and " + this.second.describe();
    }

    /**
     * Short-circuits: second is not consulted when first rejects.
     */
    public final boolean shouldRun(Description description) {
        return this.first.shouldRun(description) && this.second.shouldRun(description);
    }
}
