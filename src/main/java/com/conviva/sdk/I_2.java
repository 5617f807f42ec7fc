package com.conviva.sdk;

import com.conviva.api.ConvivaException;
import com.conviva.utils.Logger;

import java.lang.ref.Reference;

public final class I_2 extends J_2 {

    public I_2(ClientAPI client, Logger logger) {
        super(client, logger);
    }

    @Override
    public final void c() {
        if (z == null)
            return;

        // -2 stands for no session id
        if (F == -2 && I == null) {
            K_2 parent;
            synchronized (this) {
                // The parent is read through a reference under this object's lock; a missing or
                // cleared reference gives -2 as the session id.
                Reference reference = this.a_4;
                if (reference == null) {
                    parent = null;
                } else {
                    parent = (K_2) reference.get();
                }
            }
            J_2 parentMonitor = (J_2) parent;
            int sessionId = parentMonitor != null ? parentMonitor.F : -2;

            try {
                I = z.getPlayerStateManager();
                z();
                I.setClientMeasureInterface(this);
                F = z.createAdSession(sessionId, D, I, "4.0.35 ");
            } catch (ConvivaException e) {
                // the ad session could not be created; clear I so a later call can retry
                I = null;
            }
        }
    }

    @Override
    public final void b() {
        super.b();
    }
}
