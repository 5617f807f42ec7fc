package com.sky.sps.vault.cipher

import android.content.Context
import com.sky.sps.vault.encryption.SaltAndIvStore
import com.sky.sps.vault.filebacked.FileStreamFactory

// Gives the stream factory that encrypts a vault-backed file.
interface FileEncryptionProvider {
    fun getFileStreamFactory(saltAndIvStore: SaltAndIvStore?): FileStreamFactory

    fun getFileStreamFactory(context: Context?, name: String?): FileStreamFactory
}
