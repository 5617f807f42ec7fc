package com.sky.sps.vault.encryption

// Holds the salt and IV of one encrypted file stream.
interface SaltAndIvStore
