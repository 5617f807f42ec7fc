package com.welravel.sportnews.navigation;

/**
 * The old app's screen navigation helper, handed to the screens and to the user's team list by
 * injection. Its members are added as the screens that call them come into the build.
 */
public class ScreenNavigator {
}
