/*
 * Keeps an in-memory token availability state in step with the tokens stored by AccountManager.
 * The state starts from what is stored, and each setter changes it together with the matching
 * store operation. syncAndGetState re-reads the store before reporting, so token changes made
 * elsewhere are picked up. OTT_TOKEN_REQUEST_PENDING is set only by setStateOttTokenPending and
 * survives syncs as long as an auth token is stored.
 */
package com.sky.sps.api;

import androidx.annotation.NonNull;

import com.sky.sps.account.AccountManager;

public class SpsTokenStateRepository {

    private final AccountManager accountManager;
    private SpsTokenAvailabilityState state;

    public SpsTokenStateRepository(AccountManager accountManager) {
        this.accountManager = accountManager;
        initState();
    }

    private void initState() {
        if (accountManager.isAuthTokenAvailable()) {
            if (accountManager.isOttTokenAvailable()) {
                state = SpsTokenAvailabilityState.OK;
            } else {
                state = SpsTokenAvailabilityState.NO_OTT_TOKEN;
            }
        } else {
            state = SpsTokenAvailabilityState.NO_TOKENS;
        }
    }

    public void setStateNoTokens() {
        state = SpsTokenAvailabilityState.NO_TOKENS;
        accountManager.deleteAllTokens();
    }

    public void setStateOttTokenPending() {
        state = SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING;
        accountManager.deleteOttToken();
    }

    public void setStateNoOttToken() {
        state = SpsTokenAvailabilityState.NO_OTT_TOKEN;
        accountManager.deleteOttToken();
    }

    /**
     * The token is saved before the state becomes OK.
     */
    public void setStateOk(@NonNull String ottToken) {
        accountManager.saveOttToken(ottToken);
        state = SpsTokenAvailabilityState.OK;
    }

    public String getOttToken() {
        return accountManager.getOttToken();
    }

    /**
     * Changes the state only on a mismatch. A stored OTT token promotes NO_OTT_TOKEN or NO_TOKENS
     * to OK, and a missing one demotes OK or NO_TOKENS to NO_OTT_TOKEN. The pending state is left
     * alone in both cases.
     */
    private void updateStateForOttAvailability(boolean ottAvailable) {
        if (ottAvailable) {
            if (state == SpsTokenAvailabilityState.NO_OTT_TOKEN ||
                state == SpsTokenAvailabilityState.NO_TOKENS) {
                // Writes back the token just read. For example, state NO_OTT_TOKEN with a stored
                // token becomes OK, and the same token is saved again.
                setStateOk(getOttToken());
            }
        } else {
            if (state == SpsTokenAvailabilityState.OK || state == SpsTokenAvailabilityState.NO_TOKENS) {
                setStateNoOttToken();
            }
        }
    }

    public SpsTokenAvailabilityState syncAndGetState() {
        if (accountManager.isAuthTokenAvailable()) {
            updateStateForOttAvailability(accountManager.isOttTokenAvailable());
        } else {
            // Without an auth token every state collapses to NO_TOKENS, and all tokens are deleted
            // on each such sync.
            setStateNoTokens();
        }
        return state;
    }

}
