/*
 * Opens files with java.io FileReader and FileWriter; append chooses between adding to the end and
 * overwriting.
 */
package com.sky.core.player.sdk.util

import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.Reader
import java.io.Writer

internal class FileAccessProviderImpl : FileAccessProvider {
    /**
     * FileReader throws FileNotFoundException when the file is missing or cannot be opened.
     */
    @Throws(FileNotFoundException::class)
    override fun reader(src: File): Reader = FileReader(src)

    @Throws(IOException::class)
    override fun writer(dst: File, append: Boolean): Writer = FileWriter(dst, append)


}
