package com.sky.sport.coredi

// Flag for individual mock services
// Switch these flags if you wish the respective mock service
// To get loaded into the application
const val USE_MOCK_CONFIG_SERVICE = false
/**
 * isUsingMockServices reads only the "USE_MOCK" entry, which must stay a Boolean because it is
 * compared to true.
 */
val USE_MOCK_SIGNED_IN_USER = mapOf(
    "USE_MOCK" to false,
    "accessToken" to "XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX",
    "wholesaleProviderToken" to ""
)
const val USE_MOCK_EVENT_SCREEN_SERVICE = false
const val USE_MOCK_SCREEN_SERVICE = false
const val USE_MOCK_STREAM_SELECTOR_SERVICE = false
const val USE_MOCK_TIMELINE_SERVICE = false
const val USE_MOCK_RECOMMENDATION_SERVICE = false
const val USE_MOCK_WEB_SERVICE = false // This is to mock all webview urls!!!
// END
