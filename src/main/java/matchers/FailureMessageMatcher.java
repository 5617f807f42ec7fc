/*
 * Hamcrest matcher that accepts a JUnit result whose string form contains the given text and which
 * has exactly one failure.
 */
package matchers;

import org.hamcrest.BaseMatcher;
import org.hamcrest.Description;
import org.junit.experimental.results.PrintableResult;
import org.junit.experimental.results.ResultMatchers;

public final class FailureMessageMatcher extends BaseMatcher<PrintableResult> {
    public final String text;

    public FailureMessageMatcher(String text) {
        this.text = text;
    }

    @Override
    public final boolean matches(Object result) {
        // toString is called on the argument directly, so a null item throws NullPointerException
        // instead of returning false; the text test runs before the count test.
        return result.toString().contains(this.text) && ResultMatchers.failureCountIs(1).matches(result);
    }

    @Override
    public final void describeTo(Description description) {
        description.appendText("has single failure containing " + this.text);
    }
}
