/*
 * Both logging entry points have empty bodies, so every log and loge call in the library produces
 * no output.
 */
package com.sky.vault;

import androidx.annotation.NonNull;

public final class VaultLogger {

    private static final String TAG = "VaultLogger";

    private VaultLogger() {

    }

    // Intentionally a no-op.
    public static void loge(@NonNull final Throwable throwable) {
    }

    // Intentionally a no-op.
    public static void log(@NonNull final String text) {
    }

}
