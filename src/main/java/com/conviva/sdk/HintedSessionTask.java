/*
 * Creates two global sessions for hinted mode, one tagged with an IPv4 domain and one with an IPv6
 * domain, and stores their keys on the client. Nothing happens while the client id is null or
 * still the protocol default, so the task has an effect only once a real id is known. Each session
 * is created only when its stored key is negative, so running the task again after both exist
 * changes nothing.
 */
package com.conviva.sdk;

import com.conviva.api.ContentMetadata;
import com.conviva.protocol.Protocol;
import com.conviva.session.SessionFactory;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class HintedSessionTask implements Callable {

    public final ClientSessionHost client;

    public HintedSessionTask(ClientSessionHost client) {
        this.client = client;
    }

    @Override
    public final Object call() {
        ClientSessionHost clientSession = client;
        String clientId = clientSession.getClientId();
        if (clientId != null && !clientId.equals(Protocol.DEFAULT_CLIENT_ID)) {
            String gatewayUrl = clientSession._settings.gatewayUrl;
            String base = "cws.conviva.com";
            // When the gateway URL ends with the test-only host, that host replaces the default
            // base; either base is then prefixed with ipv4. or ipv6. below.
            if (gatewayUrl.endsWith("testonly.conviva.com")) {
                base = "testonly.conviva.com";
            }
            /*
             * Creates the global sessions for hinted mode: one is used for IPV4-initiated
             * events and another one for IPV6-initiated events.
             */
            if (clientSession._hintedGlobalSessionKeyIPv4 < 0) {
                ContentMetadata globalContentMetadata = new ContentMetadata();
                globalContentMetadata.custom = new HashMap<String, String>();
                globalContentMetadata.custom.put("c3.IPV4IPV6Collection", "T");
                globalContentMetadata.custom.put("c3.domain", "ipv4." + base);
                clientSession._hintedGlobalSessionKeyIPv4 = clientSession._sessionFactory.makeGlobalSession(globalContentMetadata, SessionFactory.SessionType.HINTED_IPV4);
            }
            if (clientSession._hintedGlobalSessionKeyIPv6 < 0) {
                ContentMetadata globalContentMetadata = new ContentMetadata();
                globalContentMetadata.custom = new HashMap<String, String>();
                globalContentMetadata.custom.put("c3.IPV4IPV6Collection", "T");
                globalContentMetadata.custom.put("c3.domain", "ipv6." + base);
                clientSession._hintedGlobalSessionKeyIPv6 = clientSession._sessionFactory.makeGlobalSession(globalContentMetadata, SessionFactory.SessionType.HINTED_IPV6);
            }
        }
        return null;
    }
}
