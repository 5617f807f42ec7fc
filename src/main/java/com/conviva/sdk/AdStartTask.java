/*
 * Runs an ad-start notification as a Callable: the client, session key and ad descriptors captured
 * at construction are forwarded to the matching video session when call() runs.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaConstants;
import com.conviva.session.Session;

import java.util.concurrent.Callable;

public final class AdStartTask implements Callable {

    public final ClientSessionHost client;

    public final int sessionKey;

    public final ConvivaConstants.AdStream adStream;

    public final ConvivaConstants.AdPlayer adPlayer;

    public final ConvivaConstants.AdPosition adPosition;

    public AdStartTask(ClientAPI client, int sessionKey, ConvivaConstants.AdStream adStream, ConvivaConstants.AdPlayer adPlayer, ConvivaConstants.AdPosition adPosition) {
        this.client = (ClientSessionHost) client;
        this.sessionKey = sessionKey;
        this.adStream = adStream;
        this.adPlayer = adPlayer;
        this.adPosition = adPosition;
    }

    @Override
    public final Object call() {
        // A null result means no video session matches the key, and the ad start is dropped
        // without error.
        Session s = client._sessionFactory.getVideoSession(sessionKey);
        if (s != null) {
            ConvivaConstants.AdPosition newPosition = adPosition;
            s.adStart(adStream, adPlayer, newPosition);
        }
        return null;
    }
}
