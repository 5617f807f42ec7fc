/*
 * Pairs an underlying call object of type CALL with an optional callback that receives a RETURN
 * result.
 */
package com.sky.sps.api;

import androidx.annotation.Nullable;

import com.sky.sps.client.SpsCallback;

public interface SpsCall<RETURN, CALL> {

    CALL getCall();

    @Nullable
    SpsCallback<RETURN> getCallback();
}
