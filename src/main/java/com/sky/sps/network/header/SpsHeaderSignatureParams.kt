/*
 * Inputs for building or checking a signature; responseHttpCode is null when signing requests.
 */
package com.sky.sps.network.header

data class SpsHeaderSignatureParams(
    val appId: String,
    val version: String,
    val httpMethod: String,
    val uri: String,
    val payload: String,
    val responseHttpCode: Int?
)
