/*
 * OttTokenResult variant for success, holding the token as a string.
 */
package com.sky.sps.client

class OttTokenSuccess(val token: String) : OttTokenResult
