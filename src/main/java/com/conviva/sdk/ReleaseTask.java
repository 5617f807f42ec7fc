/*
 * Tears down either a client host (type 0) or a player state manager (any other type) when call()
 * runs.
 */
package com.conviva.sdk;

import com.conviva.api.ConvivaException;
import com.conviva.session.ConvivaOfflineManager;

import java.util.concurrent.Callable;

public final class ReleaseTask implements Callable {

    public final Object target;

    public final int taskType;

    public ReleaseTask(Object target, int type) {
        this.taskType = type;
        this.target = target;
    }

    @Override
    public final Object call() throws ConvivaException {
        switch(this.taskType) {
            case 0:
                ClientSessionHost c = (ClientSessionHost) target;
                // Teardown order matters: the offline manager and background callback go first,
                // then each global session is cleaned up while the session factory still exists,
                // and only after that is the factory itself cleaned and cleared.
                c._logger.info("release()");
                ConvivaOfflineManager.cleanOfflineManager();
                c.mBackgroundManger.deregisterCallback();
                c.mBackgroundManger = null;
                // Each key is reset to -1 after cleanup, which is the negative "not created" value
                // the other tasks test before they create these sessions again.
                if (c._hintedGlobalSessionKeyIPv4 >= 0) {
                    c.cleanupSession(c._hintedGlobalSessionKeyIPv4);
                    c._hintedGlobalSessionKeyIPv4 = -1;
                }
                if (c._hintedGlobalSessionKeyIPv6 >= 0) {
                    c.cleanupSession(c._hintedGlobalSessionKeyIPv6);
                    c._hintedGlobalSessionKeyIPv6 = -1;
                }
                if (c._globalSessionKey >= 0) {
                    c.cleanupSession(c._globalSessionKey);
                    c._globalSessionKey = -1;
                }
                c._sessionFactory.cleanup();
                c._sessionFactory = null;
                c._logger = null;
                c._id = -1;
                c._exceptionCatcher = null;
                c._settings = null;
                if (c._systemFactory != null) {
                    c._systemFactory.release();
                    c._systemFactory = null;
                }
                // The released flag is set only after all the teardown steps above have run.
                c._released = true;
                return null;
            default:
                PlayerStateManagerAPI playerState = (PlayerStateManagerAPI) target;
                if (playerState instanceof PlayerStateManagerAPI)
                    playerState.release();
                return null;
        }
    }
}
