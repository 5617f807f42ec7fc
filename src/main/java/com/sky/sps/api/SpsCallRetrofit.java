/*
 * Wraps a Retrofit Call and an optional SpsCallback behind the SpsCall interface. The orchestrator
 * clones the stored call on every enqueue, so one wrapper can be dispatched again after a login.
 */
package com.sky.sps.api;

import androidx.annotation.Nullable;

import com.sky.sps.client.SpsCallback;

import retrofit2.Call;

public class SpsCallRetrofit<RETURN> implements SpsCall<RETURN, Call<RETURN>> {
    private Call<RETURN> call;
    private SpsCallback<RETURN> callback;

    @Override
    public Call<RETURN> getCall() {
        return call;
    }

    @Override
    @Nullable
    public SpsCallback<RETURN> getCallback() {
        return callback;
    }

    public SpsCallRetrofit(Call<RETURN> call, @Nullable SpsCallback<RETURN> callback) {
        this.call = call;
        this.callback = callback;
    }
}
