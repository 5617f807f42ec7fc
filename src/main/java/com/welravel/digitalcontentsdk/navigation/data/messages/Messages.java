package com.welravel.digitalcontentsdk.navigation.data.messages;

import java.util.Locale;

/**
 * The SDK's localised texts (error messages), looked up by key.
 */
public interface Messages {

    String getString(String key);

    Locale[] getSupportedLocales();
}
