/*
 * Hamcrest matcher over a JUnit PrintableResult that works in one of two modes chosen by kind: it
 * matches the single failure's exception against a nested matcher, or it searches the printed
 * result for text. matchesSafely and describeTo branch on the same kind, so expected must hold the
 * type that mode casts to.
 */
package matchers;

import org.hamcrest.Description;
import org.hamcrest.Matcher;
import org.hamcrest.TypeSafeMatcher;
import org.junit.experimental.results.PrintableResult;

public final class FailureMatcher extends TypeSafeMatcher<PrintableResult> {
    // 0: expected is an exception Matcher; otherwise expected is the text to look for.
    public final int kind;
    public final Object expected;

    public FailureMatcher(Object expected, int kind) {
        this.kind = kind;
        this.expected = expected;
    }

    @Override
    public final boolean matchesSafely(PrintableResult printableResult) {
        if (this.kind != 0) {
            // Needs at least one failure and the text somewhere in the result's string form. The
            // String cast here means a Matcher passed with a nonzero kind throws
            // ClassCastException.
            return printableResult.failureCount() > 0 && printableResult.toString().contains((String) this.expected);
        } else {
            boolean matched = false;
            // Exactly one failure is required, so with zero or two failures the exception matcher
            // is never consulted.
            if (printableResult.failureCount() != 1) {
                return false;
            }
            if (((Matcher) this.expected).matches(printableResult.failures().get(0).getException())) {
                matched = true;
            }
            return matched;
        }
    }

    @Override
    public final void describeTo(Description description) {
        if (this.kind != 0) {
            description.appendText("has failure containing " + (String) this.expected);
            return;
        }
        description.appendText("has failure with exception matching ");
        ((Matcher) this.expected).describeTo(description);
    }
}
