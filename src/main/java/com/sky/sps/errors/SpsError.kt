/*
 * Abstract base for errors, each carrying a status code string fixed at construction.
 */
package com.sky.sps.errors

abstract class SpsError(val statusCode: String)
