/*
 * Hamcrest matcher that accepts a JUnit PrintableResult only when its failure count equals the
 * count given at construction.
 */
package matchers;

import org.hamcrest.Description;
import org.hamcrest.TypeSafeMatcher;
import org.junit.experimental.results.PrintableResult;

public final class FailureCountMatcher extends TypeSafeMatcher<PrintableResult> {
    public final int expectedCount;

    public FailureCountMatcher(int count) {
        this.expectedCount = count;
    }

    @Override
    public final boolean matchesSafely(PrintableResult result) {
        // Uses exact equality, so expecting 0 accepts only a run with no failures, and expecting 2
        // rejects a run with 3.
        return result.failureCount() == this.expectedCount;
    }

    @Override
    public final void describeTo(Description description) {
        description.appendText("has " + this.expectedCount + " failures");
    }
}
