/*
 * Captures DownloadManagerImpl as a full generic type, so Kodein can key bindings by it.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.downloads.DownloadManagerImpl
import org.kodein.type.TypeReference

class DownloadManagerImplTypeReference : TypeReference<DownloadManagerImpl>()
