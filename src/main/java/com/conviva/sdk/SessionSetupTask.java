/*
 * Performs one of two session jobs, chosen by the constructor used. Type 0 updates a custom metric
 * on an existing session, and type 1 creates a video session from content metadata and a player.
 * The metricName and metricValue fields serve as untyped slots: they hold the metric name and
 * value for type 0, but the metadata and player for type 1.
 */
package com.conviva.sdk;

import com.conviva.api.ContentMetadata;
import com.conviva.session.Session;

import java.util.concurrent.Callable;

public final class SessionSetupTask implements Callable {

    public final ClientSessionHost client;

    public final Object metricName;

    public final Object metricValue;

    public int sessionKey;

    public final int taskType;

    public SessionSetupTask(ClientAPI client, ContentMetadata cM, PlayerStateManagerAPI player) {
        this.taskType = 1;
        this.client = (ClientSessionHost) client;
        this.metricName = cM;
        this.metricValue = player;
        this.sessionKey = -2;
    }

    public SessionSetupTask(ClientAPI client, int sessionKey, String metricName, String metricValue) {
        this.taskType = 0;
        this.client = (ClientSessionHost) client;
        this.sessionKey = sessionKey;
        this.metricName = metricName;
        this.metricValue = metricValue;
    }

    @Override
    public final Object call() {
        switch(this.taskType) {
            case 0:
                Session s = client._sessionFactory.getSession(sessionKey);
                if (s != null) {
                    s.updateCustomMetric((String) metricName, (String) metricValue);
                }
                break;
            default:
                // The new session's key replaces the -2 set by the constructor, so callers read
                // sessionKey after call() to get the result.
                sessionKey = client._sessionFactory.makeVideoSession((ContentMetadata) metricName, (PlayerStateManagerAPI) metricValue);
        }
        return null;
    }
}
