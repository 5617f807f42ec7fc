/*
 * Supplies the vault's RSA key pair as strings that native code in the vault library fetches using
 * the given Context. The library is loaded once, when the class is initialised. The key strings
 * are fetched again on each getter call.
 */
package com.sky.vault.cipher;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sky.vault.VaultLogger;

import java.util.Locale;

/**
 * Vault key manager
 */
public class KeyManager {

    private static final String LIB_NAME = "vault";

    @NonNull
    private final Context mCtx;

    static {
        loadLibrary();
    }

    private static void loadLibrary() {
        try {
            System.loadLibrary(LIB_NAME);
        } catch (final UnsatisfiedLinkError e) {
            handleLinkError(e);
        }
    }

    /**
     * Rethrows the link error only when the VM name is Dalvik or starts with ART. On other JVMs
     * the loading failure is ignored, and any later native call then throws UnsatisfiedLinkError.
     */
    private static void handleLinkError(final UnsatisfiedLinkError error)
            throws UnsatisfiedLinkError {

        // ignore this but if this is run on dalvik or art runtimes then fail.
        final String vm = System.getProperty("java.vm.name");
        if (!"Dalvik".equalsIgnoreCase(vm) && !vm.toUpperCase(Locale.US).startsWith("ART")) {
            return;
        }

        throw error;

    }

    public KeyManager(@NonNull final Context ctx) {
        mCtx = ctx;
    }

    /**
     * Implemented in the native vault library; the returned text goes to Decoder, which parses it
     * as Base64 PKCS#8.
     */
    static private native String getPrivateKeyFromStorage(@NonNull Context ctx);

    /**
     * Implemented in the native vault library; the returned text goes to Encoder, which parses it
     * as Base64 X.509.
     */
    static private native String getPublicKeyFromStorage(@NonNull Context ctx);

    @NonNull
    public String getPrivateKey() {
        VaultLogger.log("getPublicKey() is called");
        return getPrivateKeyFromStorage(mCtx);
    }

    @NonNull
    public String getPublicKey() {
        VaultLogger.log("getPublicKey() is called");
        return getPublicKeyFromStorage(mCtx);
    }

}
