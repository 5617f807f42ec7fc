package com.welravel.sportnews.common;

/**
 * The type the generated factories of the fixture and notification row holders implement; their
 * create methods take each holder's own constructor arguments.
 */
public interface ViewHolderFactory {
}
