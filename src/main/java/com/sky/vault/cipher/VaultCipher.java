/*
 * Pairs an Encoder built from the public key with a Decoder built from the private key and
 * forwards calls to them. Both keys are read from KeyManager once, in the constructor, so the
 * native key lookup happens at construction and not on each call. The Base64 wrappers turn
 * UnsupportedEncodingException into a logged null result.
 */
package com.sky.vault.cipher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sky.vault.VaultLogger;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("SameParameterValue")
public class VaultCipher {

    @NonNull
    private final Encoder mEncoder;

    @NonNull
    private final Decoder mDecoder;

    public VaultCipher(@NonNull final KeyManager keyManager) {
        mEncoder = new Encoder(keyManager.getPublicKey());
        mDecoder = new Decoder(keyManager.getPrivateKey());
    }

    @NonNull
    public String decode(@NonNull final byte[] byteArray) {
        return mDecoder.decode(byteArray);
    }

    /**
     * Returns null only when the decoder throws UnsupportedEncodingException; crypto failures
     * inside the decoder still come back as an empty string.
     */
    @Nullable
    public String decodeFromBase64String(@NonNull final String cipherBase64String) {
        try {
            return mDecoder.decodeFromBase64String(cipherBase64String);
        } catch (final UnsupportedEncodingException e) {
            VaultLogger.loge(e);
        }
        return null;
    }

    @NonNull
    public String decodeLegacy(@NonNull final byte[] byteArray) {
        return mDecoder.decodeLegacy(byteArray);
    }

    @NonNull
    public byte[] encode(@NonNull final String data) {
        return mEncoder.encode(data);
    }

    /**
     * Returns null only when the encoder throws UnsupportedEncodingException.
     */
    @Nullable
    public String encodeToBase64String(@NonNull final String text) {

        try {
            return mEncoder.encodeToBase64String(text);
        } catch (final UnsupportedEncodingException e) {
            VaultLogger.loge(e);
        }
        return null;
    }

}
