/*
 * Maps ApplicationProcessState ordinals to small case numbers so a switch can branch on the array:
 * 1 for BACKGROUND and 2 for FOREGROUND. Every other state keeps the default 0.
 */
package perf.gauges;

import com.google.firebase.perf.v1.ApplicationProcessState;

// Switch indices for ApplicationProcessState values.
public abstract class ApplicationStateSwitchMap {
    public static final int[] $SwitchMap$com$google$firebase$perf$v1$ApplicationProcessState = new int[ApplicationProcessState.values().length];

    static {
        try {
            $SwitchMap$com$google$firebase$perf$v1$ApplicationProcessState[ApplicationProcessState.BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$perf$v1$ApplicationProcessState[ApplicationProcessState.FOREGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
