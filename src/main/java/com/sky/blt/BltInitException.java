/*
 * Unchecked exception with a message, thrown by BltLibrary.getApi before any instance exists.
 */
package com.sky.blt;

public class BltInitException extends RuntimeException {

    public BltInitException(String detailMessage) {
        super(detailMessage);
    }
}
