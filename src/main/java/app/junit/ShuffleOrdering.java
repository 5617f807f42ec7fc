/*
 * JUnit ordering that shuffles siblings with the supplied Random, so a Random with the same seed
 * repeats the same order.
 */
package app.junit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.runner.Description;
import org.junit.runner.manipulation.Ordering;

public final class ShuffleOrdering extends Ordering {
    public final Random random;

    public ShuffleOrdering(Random random) {
        this.random = random;
    }

    public final List<Description> orderItems(Collection<Description> collection) {
        // Shuffles a copy, leaving the caller's collection untouched.
        ArrayList arrayList = new ArrayList(collection);
        Collections.shuffle(arrayList, this.random);
        return arrayList;
    }

    /**
     * False tells JUnit not to verify the shuffled result.
     */
    public final boolean validateOrderingIsCorrect() {
        return false;
    }
}
