/*
 * Looks up a session by key and copies its id into sessionId for the caller to read after call();
 * sessionId stays -2 when no session matches.
 */
package com.conviva.sdk;

import com.conviva.session.Session;

import java.util.concurrent.Callable;

public final class SessionIdTask implements Callable {

    public final ClientSessionHost client;

    public final int sessionKey;

    public int sessionId;

    public SessionIdTask(ClientAPI client, int sessionKey) {
        this.client = (ClientSessionHost) client;
        this.sessionKey = sessionKey;
        this.sessionId = -2;
    }

    @Override
    public final Object call() {
        Session session = client._sessionFactory.getSession(sessionKey);
        if (session != null)
            sessionId = session.getSessionId();
        return null;
    }
}
