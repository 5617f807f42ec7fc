/*
 * Singleton entry point that wires the vault together. One native-backed KeyManager feeds both the
 * RSA VaultCipher and the AES encoder behind the file encryption provider. The account manager
 * stores values through that same cipher. Callers must create the instance with getOrCreateApi
 * before getApi is used; after that, the public methods delegate straight to the cipher or the
 * account manager.
 */
package com.sky.vault;

import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sky.sps.vault.VaultApi;
import com.sky.vault.account.AccountRepository;
import com.sky.vault.account.VaultAccountManager;
import com.sky.vault.cipher.AesEncoder;
import com.sky.vault.cipher.AesEncoderImpl;
import com.sky.vault.cipher.KeyManager;
import com.sky.vault.cipher.VaultCipher;
import com.sky.vault.cipher.VaultFileEncryptionProvider;

@SuppressWarnings("unused")
public final class VaultLibrary implements VaultApi {

    /**
     * Set by getOrCreateApi and never cleared, so once assigned it lives for the rest of the
     * process.
     */
    @Nullable
    private static VaultLibrary sInstance;

    @NonNull
    private final VaultCipher mVaultCipher;

    @NonNull
    private final VaultAccountManager mVaultAccountManager;

    @NonNull
    private final VaultFileEncryptionProvider mVaultFileEncryptionProvider;

    @NonNull
    @Override
    public VaultFileEncryptionProvider getFileEncryptionProvider() {
        return mVaultFileEncryptionProvider;
    }

    /**
     * The same KeyManager is passed to VaultCipher and AesEncoderImpl, so both read their keys
     * through one native key source.
     */
    private VaultLibrary(@NonNull Context ctx, @NonNull String accountName) {

        @NonNull
        final KeyManager keyManager = new KeyManager(ctx);
        mVaultCipher = new VaultCipher(keyManager);

        @NonNull
        final AesEncoder aesEncoder = new AesEncoderImpl(keyManager);
        mVaultFileEncryptionProvider = new VaultFileEncryptionProvider(aesEncoder);

        // The account type comes from the app's string resources, while the account name comes
        // from the caller. Together they pick the account that AccountRepository works on.
        @NonNull
        final AccountRepository accountRepository = new AccountRepository(AccountManager.get(ctx),
                ctx.getString(AppResourceIds.string.account_type), accountName);
        mVaultAccountManager = new VaultAccountManager(accountRepository, mVaultCipher);

    }

    /**
     * Throws VaultInitException instead of returning null when no instance exists yet.
     */
    @NonNull
    public static VaultLibrary getApi() {

        @Nullable
        final VaultLibrary api = sInstance;

        if (api == null) {
            throw new VaultInitException("Vault Library was not initialized properly. " +
                    "Did you call getOrCreateApi(String name, Context context)?");
        }
        return api;

    }

    /**
     * Only the first successful call uses its arguments; later calls return the existing instance
     * even if the account name or context differs. A null or empty account name throws
     * IllegalStateException and leaves the instance unset, so a later call can still create it.
     */
    @NonNull
    public static VaultApi getOrCreateApi(@NonNull final String accountName, @NonNull final Context context) {
        VaultLogger.log("getOrCreateApi() called with: accountName = " + accountName + ", context = " + context);

        if (!isInitialised()) {
            VaultLogger.log("initialising with:  accountName = " + accountName + " and context = " + context);

            if (context == null) {
                throw new IllegalStateException("context is not set");
            }

            if (TextUtils.isEmpty(accountName)) {
                throw new IllegalStateException("accountName is not set");
            }

            sInstance = new VaultLibrary(context, accountName);
        }

        return getApi();
    }

    public static boolean isInitialised() {
        return sInstance != null;
    }

    @NonNull
    @Override
    public String decode(@NonNull byte[] byteArray) {
        return mVaultCipher.decode(byteArray);
    }

    @NonNull
    @Override
    public String decodeLegacy(@NonNull byte[] byteArray) {
        return mVaultCipher.decodeLegacy(byteArray);
    }

    @NonNull
    @Override
    public byte[] encode(@NonNull String text) {
        return mVaultCipher.encode(text);
    }

    @NonNull
    @Override
    public String encodeBase64(@NonNull final String text) {
        return mVaultCipher.encodeToBase64String(text);
    }

    /**
     * The key is passed through as an Object; how it becomes a stored entry is decided by
     * VaultAccountManager.
     */
    @Override
    @Nullable
    public String readValue(@NonNull final Object key) {
        VaultLogger.log("+readValue() called with: key = [" + key + "]");
        return mVaultAccountManager.readValue(key);
    }

    @Override
    public void writeValue(@NonNull final Object key,
                           @Nullable final String value) {
        VaultLogger.log("+writeValue() called with: key = [" + key + "], value = [" + value + "]");
        mVaultAccountManager.writeValue(key, value);
    }

}
