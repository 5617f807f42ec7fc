package com.welravel.sportnews.feature.login.network.model;

/**
 * The body of the user profile call (LoginInterface); nothing in the tree reads its fields.
 */
public class UserProfile {
}
