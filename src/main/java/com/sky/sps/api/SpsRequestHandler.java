/*
 * Coordinates SPS requests with the OTT token lifecycle. Before each call it asks
 * SpsTokenStateRepository for a freshly synced state. With a valid token the call goes straight to
 * SpsRequestOrchestrator; without one the call is parked and a login call is started; with no
 * tokens at all the call fails. The constructor registers this handler as the orchestrator's
 * callback, so call results return here to save refreshed tokens or retry after an invalid-token
 * error. Login results arrive through the SpsAuthCallback methods, which replay or fail the parked
 * calls and publish the outcome on a state flow.
 */
package com.sky.sps.api;

import com.sky.sps.account.AccountManager;
import com.sky.sps.api.auth.SpsLoginRequestPayloadBuilder;
import com.sky.sps.api.auth.SpsLogoutResponsePayload;
import com.sky.sps.client.OttTokenFailure;
import com.sky.sps.client.OttTokenResult;
import com.sky.sps.client.OttTokenSuccess;
import com.sky.sps.errors.SpsError;
import com.sky.sps.errors.SpsErrorParser;
import com.sky.sps.errors.SpsServerError;
import com.sky.sps.network.callback.SpsLoginCallback;
import com.sky.sps.utils.TextUtils;

import java.io.IOException;

import kotlinx.coroutines.flow.MutableStateFlow;

public class SpsRequestHandler implements SpsOrchestratorCallback, SpsAuthCallback {

    /**
     * Null until setSpsLoginCallCreator is called. dispatchCall refuses to run while it is null,
     * because any state without an OTT token needs a login call built from it.
     */
    private SpsLoginCallCreator loginCallCreator;
    private final SpsRequestOrchestrator requestOrchestrator;
    private final SpsTokenStateRepository tokenStateRepository;
    private final AccountManager accountManager;
    /**
     * Eight strings passed positionally, in this order, to SpsLoginRequestPayloadBuilder together
     * with the web OAuth token. The order must match the builder's constructor.
     */
    private final String loginParam1;
    private final String loginParam2;
    private final String loginParam3;
    private final String loginParam4;
    private final String loginParam5;
    private final String loginParam6;
    private final String loginParam7;
    private final String loginParam8;
    private final SpsErrorParser errorParser;
    /**
     * Holds the latest login outcome: OttTokenSuccess carrying the token, or OttTokenFailure
     * carrying the error's status code. As a state flow it keeps only the most recent value.
     */
    private final MutableStateFlow<OttTokenResult> ottTokenFlow;

    public SpsRequestHandler(SpsTokenStateRepository tokenStateRepository,
                             AccountManager accountManager,
                             SpsRequestOrchestrator requestOrchestrator,
                             String loginParam1,
                             String loginParam2,
                             String loginParam3,
                             String loginParam4,
                             String loginParam5,
                             String loginParam6,
                             String loginParam7,
                             String loginParam8,
                             SpsErrorParser errorParser,
                             MutableStateFlow<OttTokenResult> ottTokenFlow) {

        this.tokenStateRepository = tokenStateRepository;
        this.accountManager = accountManager;
        this.requestOrchestrator = requestOrchestrator;
        this.loginParam1 = loginParam1;
        this.loginParam2 = loginParam2;
        this.loginParam3 = loginParam3;
        this.loginParam4 = loginParam4;
        this.loginParam5 = loginParam5;
        this.loginParam6 = loginParam6;
        this.loginParam7 = loginParam7;
        this.loginParam8 = loginParam8;
        this.errorParser = errorParser;
        this.ottTokenFlow = ottTokenFlow;
        // Registering here makes the orchestrator's checkCallbackSet pass, and this instance
        // becomes the callback handed to each call the orchestrator enqueues.
        requestOrchestrator.setCallback(this);
    }

    /**
     * Method to call on SPS calls.
     * This will synchronously execute the call.
     *
     * @param call encapsulating the call to execute
     * @param <T>  return type of the call
     * @return your payload as expected by your call
     * @throws IllegalStateException when the OTT token is not available or the response is not successful
     */
    public <T> T execute(SpsCall call) throws IOException {
        // Synchronous path. Unlike dispatchCall, it never starts a login or parks the call, and it
        // does not need a login call creator. Network IOExceptions and unsuccessful responses
        // propagate from the orchestrator.
        SpsTokenAvailabilityState tokenAvailabilityState = tokenStateRepository.syncAndGetState();
        if (SpsTokenAvailabilityState.OK.equals(tokenAvailabilityState)) {
            return (T) requestOrchestrator.execute(call);
        } else {
            // Builds the message from the state name. For example, NO_OTT_TOKEN gives a message
            // ending "State=NO_OTT_TOKEN", and a null state would read "Unknown".
            final String statusCode = tokenAvailabilityState != null ?
                    tokenAvailabilityState.toString()
                    : "Unknown";
            throw new IllegalStateException("Ott token not available, can't perform" +
                    " the request. State=" + statusCode);
        }
    }

    /**
     * Method used to call to the endpoint asynchronously.
     *
     * @param call SpsCall encapsulating the call to be performed
     */
    public void dispatchCall(SpsCall call) {
        // Checked before the state is read, so a missing creator throws in every state, including
        // OK.
        checkLoginCallSet();
        SpsTokenAvailabilityState tokenState = tokenStateRepository.syncAndGetState();
        // The state is never null here, because the repository sets it in its constructor and
        // afterwards only assigns enum constants.
        switch (tokenState) {
            case NO_OTT_TOKEN:
                // The call is parked before login() starts, so the replay in onLoginSuccess cannot
                // run before the call is in the pending list.
                requestOrchestrator.addPendingCall(call);
                login();
                break;
            // A login is already in flight. Parking the call avoids a second login; the call then
            // runs when onLoginSuccess replays the list, or fails with the login error.
            case OTT_TOKEN_REQUEST_PENDING:
                requestOrchestrator.addPendingCall(call);
                break;
            case OK:
                requestOrchestrator.enqueue(call);
                break;
            // No auth token exists, so a login cannot help. The call fails at once with server
            // error code OVP_00200 if it has a callback.
            case NO_TOKENS:
                requestOrchestrator.failNoTokens(call);
                break;
        }

    }

    /**
     * Enqueues the sign-out call when the OTT token is available.
     */
    public void logout(SpsCall<SpsLogoutResponsePayload, ?> call) {
        // In any state other than OK the logout call is dropped without invoking its callback. The
        // stored tokens are cleared only when onLogout runs.
        if (tokenStateRepository.syncAndGetState() == SpsTokenAvailabilityState.OK) {
            requestOrchestrator.enqueueAuthenticatedCall(call);
        }
    }

    /**
     * Method used for login into SPS, will get the tokens from SPS and keep them.
     */
    public void login() {
        // Setting the pending state first also deletes any stored OTT token. Calls dispatched
        // while the login is in flight are therefore parked instead of starting another login.
        tokenStateRepository.setStateOttTokenPending();
        SpsCall call = buildLoginCall();
        requestOrchestrator.enqueueLoginCall(call);
    }

    /**
     * Sets the creator of the SPS login call. It must be set before calls are dispatched.
     *
     * @param loginCallCreator of type {@link SpsLoginCallCreator}
     */
    public void setSpsLoginCallCreator(SpsLoginCallCreator loginCallCreator) {
        this.loginCallCreator = loginCallCreator;
    }

    private void checkLoginCallSet() {
        if (loginCallCreator == null) {
            throw new IllegalStateException("SpsLoginCall must be set.");
        }
    }

    private SpsCall buildLoginCall() {
        // The web OAuth token and DRM household id are read from the account manager on each
        // login, so the payload reflects the stored values at that moment.
        SpsLoginRequestPayloadBuilder spsLoginRequestPayloadBuilder =
                new SpsLoginRequestPayloadBuilder(accountManager.getWebOAuthToken(),
                                                  loginParam1,
                                                  loginParam2,
                                                  loginParam3,
                                                  loginParam4,
                                                  loginParam5,
                                                  loginParam6,
                                                  loginParam7,
                                                  loginParam8);
        spsLoginRequestPayloadBuilder.setDrmHouseholdId(accountManager.getDrmHouseholdId());
        // The login callback reports back to this handler through the SpsAuthCallback methods
        // below, using the shared error parser.
        SpsLoginCallback spsLoginCallback = new SpsLoginCallback(this, this.errorParser);
        return loginCallCreator.createSpsLoginCall(spsLoginRequestPayloadBuilder.build(), spsLoginCallback);
    }

    @Override
    public void onCallFailure(SpsCall call, SpsError error, String token) {
        // An invalid-OTT error clears the token and dispatches the same call again. With an auth
        // token still present, the state is now NO_OTT_TOKEN, so dispatchCall parks the call and
        // starts a login; without one, the call fails with OVP_00200. Either way, the call's own
        // callback does not receive the original error.
        if (isOttTokenInvalid(error)) {
            tokenStateRepository.setStateNoOttToken();
            this.dispatchCall(call);
        } else {
            // Even on failure the response may carry a refreshed token, which is saved before the
            // callback hears the error.
            saveOttToken(token);
            call.getCallback().onError(error);
        }
    }

    private boolean isOttTokenInvalid(SpsError error) {
        if (error instanceof SpsServerError) {
            SpsServerError spsServerError = (SpsServerError) error;
            // Only these two status codes count as an invalid OTT token. For example, "OVP_00006"
            // yields true, and any SpsError that is not an SpsServerError yields false.
            return spsServerError.getStatusCode().equals("OVP_00006") ||
                    spsServerError.getStatusCode().equals("OVP_00007");
        } else {
            return false;
        }
    }

    @Override
    public <T> void onCallSuccess(SpsCall<T, ?> call, T responsePayload, String token) {
        // The token is stored before the callback runs, so code reacting to the payload already
        // sees the updated token state.
        saveOttToken(token);
        call.getCallback().onSuccess(responsePayload);
    }

    private void saveOttToken(String ottToken) {
        // A null or empty token leaves the state untouched, so a response without a token never
        // clears an existing OTT token.
        if (TextUtils.isNotNullOrEmpty(ottToken)) {
            tokenStateRepository.setStateOk(ottToken);
        }
    }

    @Override
    public void onLoginSuccess(String ottToken) {
        // The state becomes OK before the parked calls are replayed, so a call dispatched during
        // the replay is enqueued directly rather than parked again. Observers of the flow are
        // notified last.
        tokenStateRepository.setStateOk(ottToken);
        requestOrchestrator.retryPendingCalls();
        ottTokenFlow.setValue(new OttTokenSuccess(ottToken));
    }

    @Override
    public void onLoginFailureWebTokenInvalid(SpsError error) {
        // The web token was rejected, so all tokens are deleted. Later dispatches then fail with
        // OVP_00200 instead of trying another login.
        tokenStateRepository.setStateNoTokens();
        requestOrchestrator.failPendingCalls(error);
        ottTokenFlow.setValue(new OttTokenFailure(error.getStatusCode()));
    }

    @Override
    public void onLoginFailure(SpsError error) {
        // Only the OTT token is cleared, so the next dispatchCall starts a fresh login. Parked
        // calls fail with this error rather than wait.
        tokenStateRepository.setStateNoOttToken();
        requestOrchestrator.failPendingCalls(error);
        ottTokenFlow.setValue(new OttTokenFailure(error.getStatusCode()));
    }

    @Override
    public void onLogout() {
        // Deletes every stored token, so dispatches fail immediately until an auth token is stored
        // again.
        tokenStateRepository.setStateNoTokens();
    }

}
