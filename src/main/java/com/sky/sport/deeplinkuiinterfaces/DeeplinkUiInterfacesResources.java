/*
 * Declares no members; its private constructor blocks instantiation.
 */
package com.sky.sport.deeplinkuiinterfaces;

public final class DeeplinkUiInterfacesResources {
    private DeeplinkUiInterfacesResources() {}
}
