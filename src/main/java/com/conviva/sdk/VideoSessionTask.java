/*
 * Defers either creating a video session or updating an existing session's metadata, chosen by
 * which constructor was used. Creation writes the id returned by the session factory into
 * sessionId, so callers read sessionId after call() finishes; until then it holds -2.
 */
package com.conviva.sdk;

import com.conviva.api.ContentMetadata;
import com.conviva.session.Session;

import java.util.concurrent.Callable;

public final class VideoSessionTask implements Callable
{
    public final ClientSessionHost client;
    public int sessionId;
    public final ContentMetadata metadata;
    // 0 creates a video session, 1 updates the metadata of an existing one
    public final int state;

    public VideoSessionTask(ClientAPI client, ContentMetadata metadata)
    {
        this.state = 0;
        this.client = (ClientSessionHost) client;
        this.metadata = metadata;
        this.sessionId= -2;
    }

    public VideoSessionTask(ClientAPI client, int sessionId, ContentMetadata metadata)
    {
        state= 1;
        this.client = (ClientSessionHost) client;
        this.sessionId = sessionId;
        this.metadata = metadata;
    }


    @Override
    public final Object call()
    {
        switch (state)
        {
            case 0:
            {
                sessionId = client._sessionFactory.makeVideoSession(metadata, null);
            }
            break;

            case 1:
            {
                Session session = client._sessionFactory.getVideoSession(sessionId);
                // An id with no live session is ignored, so the metadata update is dropped without
                // any error.
                if (session != null)
                    session.updateContentMetadata(metadata);
            }
            break;
        }
        return null;
    }
}
