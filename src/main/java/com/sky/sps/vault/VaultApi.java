/*
 * Contract for the vault's string cipher, its key-value storage and its file encryption provider.
 * readValue may return null, and writeValue accepts a null value.
 */
package com.sky.sps.vault;

import com.sky.sps.vault.cipher.FileEncryptionProvider;

import org.jetbrains.annotations.Nullable;

public interface VaultApi {

    String decode(byte[] byteArray);

    String decodeLegacy(byte[] byteArray);

    byte[] encode(String text);

    String encodeBase64(String text);

    @Nullable
    String readValue(Object key);

    void writeValue(Object key, @Nullable String value);

    FileEncryptionProvider getFileEncryptionProvider();

}
