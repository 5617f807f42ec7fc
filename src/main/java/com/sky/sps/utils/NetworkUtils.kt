@file:JvmName("NetworkUtilsKt")

package com.sky.sps.utils

// Hides IPv4 addresses in a network error message before it is stored.
fun obfuscateNetworkDetails(message: String?): String =
    (message ?: "").replace(Regex("\\b\\d{1,3}(\\.\\d{1,3}){3}\\b"), "*.*.*.*")
