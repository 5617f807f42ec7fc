/*
 * JUnit filter that keeps one test method, matched by Description equality, and every suite
 * containing it at any depth.
 */
package app.junit;

import app.koin.AppHelpersKt;

import java.util.Iterator;

import org.junit.runner.Description;
import org.junit.runner.manipulation.Filter;

public final class MethodFilter extends Filter {
    public final Description description;

    public MethodFilter(Description description) {
        this.description = description;
    }

    public final String describe() {
        return AppHelpersKt.concatStrings("Method ", this.description.getDisplayName());
    }

    public final boolean shouldRun(Description description) {
        // Leaf tests must equal the target; suites recurse and pass if any descendant matches, so
        // a childless suite returns false.
        if (description.isTest()) {
            return this.description.equals(description);
        }
        Iterator<Description> it = description.getChildren().iterator();
        while (it.hasNext()) {
            if (shouldRun(it.next())) {
                return true;
            }
        }
        return false;
    }
}
