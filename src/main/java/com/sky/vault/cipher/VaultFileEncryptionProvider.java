/*
 * Builds AES-128 file stream factories, each of which pairs the one shared AesEncoder with a
 * SaltAndIvStore. The Context and stream id overload creates a new SaltAndIvStoreImpl for that id
 * on every call and hands it to the store overload. Callers that already hold a store can call the
 * store overload directly.
 */
package com.sky.vault.cipher;

import android.content.Context;

import androidx.annotation.NonNull;

import com.sky.sps.vault.cipher.FileEncryptionProvider;
import com.sky.sps.vault.encryption.SaltAndIvStore;
import com.sky.sps.vault.filebacked.FileStreamFactory;
import com.sky.vault.encryption.SaltAndIvStoreImpl;
import com.sky.vault.encryption.aes128.Aes128StreamFactory;

public class VaultFileEncryptionProvider implements FileEncryptionProvider {

    private final AesEncoder mAesEncoder;

    @NonNull
    @Override
    public FileStreamFactory getFileStreamFactory(@NonNull final Context ctx,
                                                  @NonNull final String streamId) {
        final SaltAndIvStore saltAndIvStore = new SaltAndIvStoreImpl(ctx, streamId, 128, 16);
        return getFileStreamFactory(saltAndIvStore);

    }

    @NonNull
    @Override
    public FileStreamFactory getFileStreamFactory(@NonNull final SaltAndIvStore saltAndIvStore) {
        // A new factory is created on each call; only the AesEncoder is shared between factories.
        return new Aes128StreamFactory(mAesEncoder, saltAndIvStore);
    }

    public VaultFileEncryptionProvider(@NonNull final AesEncoder aesEncoder) {
        mAesEncoder = aesEncoder;
    }

}
