package com.welravel.digitalcontentsdk.core.messaging;

import org.greenrobot.eventbus.EventBus;

/**
 * A message of the SDK; post() hands it to the app's event bus, where its subscribers receive it.
 */
public abstract class BaseMessage {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
