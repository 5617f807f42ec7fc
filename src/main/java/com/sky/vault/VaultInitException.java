/*
 * Unchecked error that VaultLibrary.getApi throws when no vault instance has been created yet.
 */
package com.sky.vault;

public class VaultInitException extends RuntimeException {

    public VaultInitException(String detailMessage) {
        super(detailMessage);
    }

}
