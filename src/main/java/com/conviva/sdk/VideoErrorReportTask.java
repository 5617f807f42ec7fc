/*
 * Defers reporting an error on an existing video session: call() looks the session up by id in the
 * client's session factory and passes it the message and severity, doing nothing when no session
 * has that id.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaConstants;
import com.conviva.session.Session;

import java.util.concurrent.Callable;

public final class VideoErrorReportTask implements Callable
{
    public final ClientSessionHost client;
    public final int sessionId;
    public final String message;
    public final ConvivaConstants.ErrorSeverity severity;

    public VideoErrorReportTask(ClientAPI client, int sessionId, String message, ConvivaConstants.ErrorSeverity severity)
    {
        // Throws ClassCastException unless the client is a ClientSessionHost.
        this.client = (ClientSessionHost) client;
        this.sessionId = sessionId;
        this.message = message;
        this.severity = severity;
    }

    @Override
    public final Object call()
    {
        Session session = client._sessionFactory.getVideoSession(sessionId);
        if (session != null)
        {
            session.reportError(message,severity);
        }
        return null;
    }
}
