/*
 * Runs SPS calls over Retrofit and holds a synchronized list of calls waiting for a token. Each
 * asynchronous call is cloned and enqueued with an SpsCallback that is given the registered
 * SpsOrchestratorCallback; synchronous execution returns the body or throws. Pending calls are
 * drained all at once, either re-enqueued after a login or failed with a single error. setCallback
 * must run before login or authenticated calls are enqueued.
 */
package com.sky.sps.api;

import com.sky.sps.errors.SpsError;
import com.sky.sps.errors.SpsErrorParser;
import com.sky.sps.network.callback.SpsCallback;
import com.sky.sps.network.utils.OkHttpUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SpsRequestOrchestrator {

    private SpsErrorParser errorParser;
    private OkHttpUtils okHttpUtils;
    private final List<SpsCallRetrofit> pendingCalls;
    private SpsOrchestratorCallback callback;

    public SpsRequestOrchestrator(SpsErrorParser errorParser, OkHttpUtils okHttpUtils) {
        this.errorParser = errorParser;
        this.okHttpUtils = okHttpUtils;
        // Single add calls on the wrapper are atomic, but copying the list needs its lock held,
        // which the drain methods do.
        pendingCalls = Collections.synchronizedList(new LinkedList<SpsCallRetrofit>());
    }

    private void checkCallbackSet() {
        if (callback == null) {
            throw new IllegalStateException("Callback must be set.");
        }
    }

    /**
     * Unlike the login and authenticated variants, this skips checkCallbackSet and passes on
     * whatever callback is currently set.
     */
    public <T> void enqueue(SpsCall<T, ?> call) {
        // Every SpsCall given to this class must be an SpsCallRetrofit; any other implementation
        // throws ClassCastException.
        enqueueRetrofit((SpsCallRetrofit) call);
    }

    public void enqueueLoginCall(SpsCall loginCall) {
        checkCallbackSet();
        enqueueRetrofit((SpsCallRetrofit) loginCall);
    }

    public void enqueueAuthenticatedCall(SpsCall call) {
        checkCallbackSet();
        enqueueRetrofit((SpsCallRetrofit) call);
    }

    public <T> T execute(SpsCall<T, ?> call) throws IOException {
        return (T) executeRetrofit((SpsCallRetrofit) call);
    }

    public void addPendingCall(SpsCall call) {
        pendingCalls.add((SpsCallRetrofit) call);
    }

    public void failNoTokens(SpsCall call) {
        if (call.getCallback() != null) {
            // The parser turns code OVP_00200 into a server error. A call without a callback is
            // dropped without notice.
            call.getCallback().onError(errorParser.newSpsServerError("OVP_00200"));
        }
    }

    public void retryPendingCalls() {
        List<SpsCallRetrofit> callCopy;
        // The list is copied and cleared under its lock, then processed outside it. Calls parked
        // during the replay stay for the next drain, and no callback runs while the lock is held.
        synchronized (pendingCalls) {
            callCopy = new LinkedList<>(pendingCalls);
            pendingCalls.clear();
        }
        for (SpsCallRetrofit call : callCopy) {
            enqueue(call);
        }
    }

    public void failPendingCalls(SpsError error) {
        List<SpsCallRetrofit> callCopy;
        synchronized (pendingCalls) {
            callCopy = new LinkedList<>(pendingCalls);
            pendingCalls.clear();
        }
        for (SpsCallRetrofit call : callCopy) {
            if (call.getCallback() != null) {
                call.getCallback().onError(error);
            }
        }
    }

    private <T> void enqueueRetrofit(SpsCallRetrofit<T> call) {
        // Cloning leaves the stored Call unused, since a Retrofit Call can be executed or enqueued
        // only once. This is what lets the same wrapper be replayed after a login or a token
        // error.
        Call<T> clonedCall = call.getCall().clone();
        clonedCall.enqueue(new SpsCallback<>(call, errorParser, okHttpUtils, callback));
    }

    private <T> T executeRetrofit(SpsCallRetrofit<T> call) throws IOException {
        // Unlike enqueueRetrofit, this executes the stored call itself rather than a clone, so the
        // same wrapper cannot be executed twice.
        Response<T> response = call.getCall().execute();
        if (!response.isSuccessful()) {
            // A response outside the 2xx range throws, using the error body as the message. A 2xx
            // response can still return a null body.
            throw new IllegalStateException(okHttpUtils.responseBodyToString(response.errorBody()));
        }
        return response.body();
    }

    public SpsOrchestratorCallback getCallback() {
        return callback;
    }

    public void setCallback(SpsOrchestratorCallback callback) {
        this.callback = callback;
    }
}
