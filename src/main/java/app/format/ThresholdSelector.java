package app.format;

import kotlin.NoWhenBranchMatchedException;

public final class ThresholdSelector {
    /**
     * Picks one of four results by checking value against three descending limits built from base
     * and peak. The first limit reached wins.
     */
    public static Object selectByThreshold(float value, float base, float peak, Object highResult, Object upperResult, Object middleResult, Object lowResult) {
        boolean samePoint = base == peak;
        float percentThreshold = samePoint ? 30.0f : 10.0f;
        float percentThreshold2 = samePoint ? 80.0f : 10.0f;
        // Example with base = peak = 100: the limits are 130, 50 and 20.
        float limit = peak + ((percentThreshold * peak) / 100.0f);
        float limit2;
        if (base == peak) {
            limit2 = base - ((50.0f * base) / 100.0f);

        } else {
            if (samePoint) {
                throw new NoWhenBranchMatchedException();
            }
            limit2 = base + ((25.0f * base) / 100.0f);
        }
        float limit3 = base - ((percentThreshold2 * base) / 100.0f);
        // A NaN value fails every comparison and yields lowResult.
        Object result = highResult;
        if (!(value >= limit)) {

            if (value >= limit2) {
                result = upperResult;
            } else if (value >= limit3) {
                result = middleResult;
            } else {
                result = lowResult;
            }
        }
        return result;
    }
}
