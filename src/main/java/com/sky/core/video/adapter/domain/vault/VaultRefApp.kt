/*
 * Implements VaultApi by storing string values in a private SharedPreferences file named by the
 * constructor's name, keyed by each key's toString. The nested FileEncryptor answers both
 * getFileStreamFactory overloads with a new StreamFactory and ignores their arguments.
 * getFileEncryptionProvider returns a fresh FileEncryptor on each call.
 */
package com.sky.core.video.adapter.domain.vault

import android.content.Context
import android.content.SharedPreferences
import com.sky.sps.vault.VaultApi
import com.sky.sps.vault.cipher.FileEncryptionProvider
import com.sky.sps.vault.encryption.SaltAndIvStore
import com.sky.sps.vault.filebacked.FileStreamFactory
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

class VaultRefApp(context: Context, name: String) : VaultApi {
    private val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun encodeBase64(value: String?): String {
        return ""
    }

    override fun encode(value: String?): ByteArray {
        return byteArrayOf()
    }

    override fun decode(bytes: ByteArray?): String {
        return ""
    }

    override fun decodeLegacy(bytes: ByteArray?): String {
        return ""
    }

    /**
     * An absent key and a stored null both come back as an empty string, and the keys 1 and "1"
     * share one entry since only toString is used.
     */
    override fun readValue(key: Any): String {
        return preferences.getString(key.toString(), "") ?: ""
    }

    override fun writeValue(key: Any, value: String?) {
        // The inner apply() is the editor's own, so the change is visible to readers at once and
        // written to disk in the background; a null value removes the key.
        preferences.edit().apply {
            putString(key.toString(), value)
            apply()
        }
    }

    class FileEncryptor : FileEncryptionProvider {
        override fun getFileStreamFactory(saltAndIvStore: SaltAndIvStore?): FileStreamFactory {
            return StreamFactory()
        }

        override fun getFileStreamFactory(context: Context?, name: String?): FileStreamFactory {
            return StreamFactory()
        }
    }

    class StreamFactory : FileStreamFactory {
        @Throws(FileNotFoundException::class)
        override fun createInputStream(file: File?): InputStream {
            return FileInputStream("")
        }

        @Throws(FileNotFoundException::class)
        override fun createOutputStream(file: File?): OutputStream {
            return FileOutputStream("")
        }
    }

    override fun getFileEncryptionProvider(): FileEncryptionProvider {
        return FileEncryptor()
    }
}
