package com.sky.sps.errors

// The library is used before init.
class SpsInitException(message: String) : IllegalStateException(message)
