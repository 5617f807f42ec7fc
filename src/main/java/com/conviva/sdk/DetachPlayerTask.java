/*
 * Detaches the player from one video session, found by id in the session host's factory, and
 * passes the force flag on to the session.
 */
package com.conviva.sdk;

import com.conviva.session.Session;

import java.util.concurrent.Callable;

public final class DetachPlayerTask implements Callable {
  public final ClientSessionHost sessionHost;
  public final int sessionId;
  public final boolean force;
  public DetachPlayerTask(ClientAPI sessionHost, int sessionId, boolean force) {
    // Throws ClassCastException if the given ClientAPI is not a ClientSessionHost.
    this.sessionHost = (ClientSessionHost) sessionHost;
    this.sessionId = sessionId;
    this.force = force;
  }

  @Override
  public final Object call() {
    Session session = sessionHost._sessionFactory.getVideoSession(sessionId);
    // An id with no video session is a no-op.
    if (session != null) {
      session.detachPlayer(force);
    }
   return null;
  }
}
