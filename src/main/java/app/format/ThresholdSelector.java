/*
 * Picks one of four results by comparing a value against limits derived from a base and a peak,
 * checked from highest to lowest.
 */
package app.format;

import kotlin.NoWhenBranchMatchedException;

public final class ThresholdSelector {
    public static Object selectByThreshold(float value, float base, float peak, Object highResult, Object upperResult, Object middleResult, Object lowResult) {
        boolean samePoint = base == peak;
        // When base equals peak, the limits are 130% of peak, 50% of base and 20% of base.
        // Otherwise they are 110% of peak, 125% of base and 90% of base.
        float highPercent = samePoint ? 30.0f : 10.0f;
        float middlePercent = samePoint ? 80.0f : 10.0f;
        float highLimit = peak + ((highPercent * peak) / 100.0f);
        float upperLimit;
        if (base == peak) {
            upperLimit = base - ((50.0f * base) / 100.0f);

        } else {
            if (samePoint) {
                throw new NoWhenBranchMatchedException();
            }
            upperLimit = base + ((25.0f * base) / 100.0f);
        }
        float middleLimit = base - ((middlePercent * base) / 100.0f);
        Object result = highResult;
        // With base 100 and peak 200, the limits are 220, 125 and 90, so 150 gives upperResult and
        // 95 gives middleResult. A NaN value fails every comparison and gives lowResult.
        if (!(value >= highLimit)) {

            if (value >= upperLimit) {
                result = upperResult;
            } else if (value >= middleLimit) {
                result = middleResult;
            } else {
                result = lowResult;
            }
        }
        return result;
    }
}
