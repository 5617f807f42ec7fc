/*
 * Wraps a single int code that the constructor sets once and cannot change afterwards.
 */
package com.sky.core.player.sdk.addon.networkLayer;

public final class NetworkResponseCode{
    public final int code;
    public NetworkResponseCode(int code){
        this.code = code;
    }
}
