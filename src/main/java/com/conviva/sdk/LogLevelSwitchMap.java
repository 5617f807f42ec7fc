/*
 * Builds a lookup table from each SystemSettings.LogLevel ordinal to a case number, NONE 1 through
 * WARNING 5. The table is sized to the number of constants, and slots that are not set stay 0.
 */
package com.conviva.sdk;

import com.conviva.api.SystemSettings;

public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$com$conviva$api$SystemSettings$LogLevel = new int[SystemSettings.LogLevel.values().length];

    static {
        // Catching NoSuchFieldError for each constant means a constant absent at run time leaves
        // its slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$conviva$api$SystemSettings$LogLevel[SystemSettings.LogLevel.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$conviva$api$SystemSettings$LogLevel[SystemSettings.LogLevel.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$conviva$api$SystemSettings$LogLevel[SystemSettings.LogLevel.INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$conviva$api$SystemSettings$LogLevel[SystemSettings.LogLevel.DEBUG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$conviva$api$SystemSettings$LogLevel[SystemSettings.LogLevel.WARNING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
