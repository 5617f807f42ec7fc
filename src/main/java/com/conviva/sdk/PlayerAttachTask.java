/*
 * Runs one of two session jobs as a Callable. Type 0 attaches a player state manager to a video
 * session, and type 1 looks a session up by its internal id. The playerState field is input for
 * type 0 and becomes the output slot for type 1, where the found session, or null, is stored for
 * the caller to read after call().
 */
package com.conviva.sdk;

import com.conviva.session.Session;

import java.util.concurrent.Callable;

public final class PlayerAttachTask implements Callable {

    public final ClientSessionHost client;

    public final int sessionKey;

    public Object playerState;

    public final int taskType;

    public PlayerAttachTask(ClientAPI audience, int sessionKey, PlayerStateManagerAPI playerState) {
        this.taskType = 0;
        this.client = (ClientSessionHost) audience;
        this.sessionKey = sessionKey;
        this.playerState = playerState;
    }

    public PlayerAttachTask(ClientAPI client, int videoSessionKey) {
        this.taskType = 1;
        this.client = (ClientSessionHost) client;
        this.sessionKey = videoSessionKey;
        playerState = null;
    }

    @Override
    public final Object call() {
        switch(this.taskType) {
            case 0:
                {
                    Session s1 = client._sessionFactory.getVideoSession(sessionKey);
                    if (s1 != null)
                        s1.attachPlayer((PlayerStateManagerAPI) playerState);
                    return null;
                }
            default:
                Session s = client._sessionFactory.getSessionByInternalId(sessionKey);
                playerState = s;
                return null;
        }
    }
}
