/*
 * Performs one action on a video session looked up by id in the session host's factory, chosen by
 * a numeric action type. Codes 3, 1, 4, 2 and 0 start content, attach the player, end an ad,
 * preload content and detach the player. Any other code cleans up the session. An id with no
 * session is a no-op in every case.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaException;
import com.conviva.session.Session;
import com.conviva.session.SessionFactory;

import java.util.concurrent.Callable;

public final class SessionActionTask implements Callable {
  public final ClientSessionHost sessionHost;
  public final int sessionId;
  public final int actionType;
  public SessionActionTask(ClientSessionHost sessionHost, int sessionId, int actionType) {
    this.actionType = actionType;
    this.sessionHost = sessionHost;
    this.sessionId = sessionId;
  }

  @Override
  public final Object call() throws ConvivaException {
    switch (actionType) {
      case 3: {
        Session session = sessionHost._sessionFactory.getVideoSession(sessionId);
        if (session != null) {
          session.contentStart();
        }
       return null;
      }
      case 1: {
        Session session = sessionHost._sessionFactory.getVideoSession(sessionId);
        if (session != null) {
          session.attachPlayer();
        }
       return null;
      }
      case 4: {
        Session session = sessionHost._sessionFactory.getVideoSession(sessionId);
        if (session != null) {
          session.adEnd();
        }
       return null;
      }
      case 2: {
        Session session = sessionHost._sessionFactory.getVideoSession(sessionId);
        if (session != null) {
          session.contentPreload();
        }
       return null;
      }
      case 0: {
        Session session = sessionHost._sessionFactory.getVideoSession(sessionId);
        if (session != null) {
          session.detachPlayer();
        }
       return null;
      }
      // Every code not matched above, such as 5, cleans up the session with the flag true.
      default: {
        // This local shadows the field with the same value.
        ClientSessionHost sessionHost = this.sessionHost;
        SessionFactory factory = sessionHost._sessionFactory;
        int clientSessionId = sessionId;
        Session session = factory.getVideoSession(clientSessionId);
        // Cleanup runs only for an existing session, so a missing or already cleaned-up id does
        // nothing.
        if (session != null) {
          sessionHost._sessionFactory.cleanupSession(clientSessionId, true);
        }
        return null;
      }
    }
  }
}
