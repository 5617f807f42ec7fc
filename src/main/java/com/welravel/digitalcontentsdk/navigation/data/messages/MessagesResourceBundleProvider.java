/*
 * Supplies localised strings from the navigation messages resource bundle loaded for a given
 * locale, defaulting to the device locale.
 */
package com.welravel.digitalcontentsdk.navigation.data.messages;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A Messages implementation that uses a ResourceBundle to provide localised messages.
 */
public class MessagesResourceBundleProvider implements Messages {

    private ResourceBundle messagesBundle;

    public MessagesResourceBundleProvider() {
        this(Locale.getDefault());
    }

    public MessagesResourceBundleProvider(Locale locale) {
        // getBundle throws MissingResourceException when no bundle with this base name exists. For
        // an unmatched locale it falls back through the default locale to the base bundle.
        messagesBundle = ResourceBundle.getBundle("com.welravel.digitalcontentsdk.navigation.messages", locale);
    }

    @Override
    public String getString(String key) {
        // An unknown key throws MissingResourceException instead of returning null.
        return messagesBundle.getString(key);
    }

    @Override
    public Locale[] getSupportedLocales() {
        // The list is fixed here and does not depend on which bundle files exist.
        return new Locale[]{Locale.UK, Locale.GERMANY, Locale.ITALY};
    }
}
