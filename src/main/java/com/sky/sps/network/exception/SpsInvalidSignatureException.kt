package com.sky.sps.network.exception

import java.io.IOException

// A response whose signature header does not verify.
class SpsInvalidSignatureException : IOException("Invalid response signature")
