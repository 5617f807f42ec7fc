/*
 * Abstracts opening file readers and writers so file access can be swapped behind an interface.
 */
package com.sky.core.player.sdk.util

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Reader
import java.io.Writer

interface FileAccessProvider {

    @Throws(FileNotFoundException::class)
    fun reader(src: File): Reader

    @Throws(IOException::class)
    fun writer(dst: File, append: Boolean): Writer
}
