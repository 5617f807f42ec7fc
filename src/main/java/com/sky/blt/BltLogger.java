package com.sky.blt;

/**
 * Simple BLT logging class
 */
public final class BltLogger
{

    private final static String TAG = "BltLogger";


    private BltLogger()
    {
    }


    /**
     * Every message is discarded, so calls have no side effects beyond building their arguments.
     */
    public static void log(String msg)
    {
        // logging is disabled, messages are discarded
    }
}
