package com.sky.sps.vault.filebacked

import java.io.File
import java.io.InputStream
import java.io.OutputStream

// Opens the streams of a vault-backed file.
interface FileStreamFactory {
    fun createInputStream(file: File?): InputStream

    fun createOutputStream(file: File?): OutputStream
}
