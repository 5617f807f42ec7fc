/*
 * Defers creating one ad session: call() asks the client's session factory for an ad session
 * without a player state manager or ad tag and stores the returned value in state, which stays -2
 * until then.
 */
package com.conviva.sdk;

import com.conviva.api.ContentMetadata;

import java.util.concurrent.Callable;

public final class AdSessionTask implements Callable
{
    public final ClientSessionHost client;
    public final int sessionId;
    public final ContentMetadata metadata;
    public int state;

    public AdSessionTask(ClientAPI client, int sessionId, ContentMetadata metadata)
    {
        // The client must also be a ClientSessionHost, or this cast throws ClassCastException.
        this.client= (ClientSessionHost) client;
        this.sessionId = sessionId;
        this.metadata = metadata;
        state= -2;
    }

    @Override
    public final Object call()
    {
        state= client._sessionFactory.makeAdSession(sessionId,
                metadata,
                null,
                null);
        return null;
    }
}
