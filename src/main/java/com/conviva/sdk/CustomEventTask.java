/*
 * Sends a named custom event with its data map to a session when call() runs. A key of -2 sends
 * the event to the client's global session instead. That session is created on first use from
 * empty content metadata, and its key is kept on the client for later events.
 */
package com.conviva.sdk;

import com.conviva.api.ContentMetadata;
import com.conviva.session.Session;
import com.conviva.session.SessionFactory;

import java.util.Map;
import java.util.concurrent.Callable;

public final class CustomEventTask implements Callable {

    public final ClientSessionHost client;

    public final int sessionKey;

    public final String eventName;

    public final Map eventData;

    public CustomEventTask(ClientAPI client, int sessionKey, String eventName, Map eventData) {
        this.client = (ClientSessionHost) client;
        this.sessionKey = sessionKey;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public final Object call() {
        int sKey = sessionKey;
        // -2 marks a global event; a negative stored global key means no global session exists
        // yet.
        if (sessionKey == -2) {
            if (client._globalSessionKey < 0) {
                ContentMetadata dummyContentMetadata = new ContentMetadata();
                client._globalSessionKey = client._sessionFactory.makeGlobalSession(dummyContentMetadata, SessionFactory.SessionType.GLOBAL);
            }
            sKey = client._globalSessionKey;
        }
        Session session = client._sessionFactory.getSession(sKey);
        if (session != null) {
            session.sendCustomEvent(eventName, eventData);
        }
        return null;
    }
}
