/*
 * Defers creating one ad session tied to a player state manager: call() passes the stored id,
 * metadata, state manager and ad tag to the session factory and keeps its result in state, which
 * is -2 before that.
 */
package com.conviva.sdk;

import com.conviva.api.ContentMetadata;

import java.util.concurrent.Callable;

public final class AdSessionWithStateTask implements Callable
{
    public final ClientSessionHost client;
    public final int sessionId;
    public final ContentMetadata metadata;
    public final PlayerStateManagerAPI playerStateManager;
    /**
     * The constructor does not set this, so assign it before call() runs; otherwise null is passed
     * as the ad tag.
     */
    public String adTag;
    public int state;

    public AdSessionWithStateTask(ClientSessionHost client, int sessionId, ContentMetadata metadata, PlayerStateManagerAPI stateManger)
    {
        this.client= client;
        this.sessionId = sessionId;
        this.metadata = metadata;
        this.playerStateManager = stateManger;
        state= -2;
    }

    @Override
    public final Object call()
    {
        state= client._sessionFactory.makeAdSession(sessionId, metadata, playerStateManager, adTag);
        return null;
    }
}
