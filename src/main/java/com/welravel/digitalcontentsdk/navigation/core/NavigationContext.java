package com.welravel.digitalcontentsdk.navigation.core;

import com.welravel.digitalcontentsdk.navigation.data.messages.Messages;
import com.welravel.digitalcontentsdk.navigation.data.messages.MessagesResourceBundleProvider;

/**
 * What the navigation classes share: the messages of the device's locale, made on first use.
 */
public final class NavigationContext {

    private static Messages messages;

    private NavigationContext() {
    }

    public static synchronized Messages getMessages() {
        if (messages == null) {
            messages = new MessagesResourceBundleProvider();
        }
        return messages;
    }
}
