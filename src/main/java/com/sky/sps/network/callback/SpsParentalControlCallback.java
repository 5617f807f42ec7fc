/*
 * Wraps another SpsCallback for the parental-control call, storing the returned rating, hashed PIN
 * and last-modified date in AccountManager before passing the payload on.
 */
package com.sky.sps.network.callback;

import com.sky.sps.account.AccountManager;
import com.sky.sps.api.auth.SpsParentalControlResponsePayload;
import com.sky.sps.errors.SpsError;

public class SpsParentalControlCallback implements com.sky.sps.client.SpsCallback<SpsParentalControlResponsePayload> {

    private final com.sky.sps.client.SpsCallback<SpsParentalControlResponsePayload> delegate;
    private AccountManager accountManager;

    public SpsParentalControlCallback(final AccountManager accountManager, final com.sky.sps.client.SpsCallback<SpsParentalControlResponsePayload> delegate) {
        this.delegate = delegate;
        this.accountManager = accountManager;
    }

    @Override
    public void onSuccess(final SpsParentalControlResponsePayload data) {
        // Saving before delegating means the delegate sees the stored PIN data; a null payload
        // throws here before the delegate is told.
        accountManager.savePinInfo(data.getRating(), data.getHashedPin(), data.getLastModifiedDate());
        delegate.onSuccess(data);
    }

    @Override
    public void onError(final SpsError spsError) {
        // Errors pass straight through and leave the stored PIN data untouched.
        delegate.onError(spsError);
    }
}
