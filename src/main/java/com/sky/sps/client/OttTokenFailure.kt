/*
 * OttTokenResult variant for failure, carrying only a status string.
 */
package com.sky.sps.client

class OttTokenFailure(val status: String) : OttTokenResult
