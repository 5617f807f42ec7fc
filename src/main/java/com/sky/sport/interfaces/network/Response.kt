/*
 * Wraps a network reply whose body is read as raw text by suspending.
 */
package com.sky.sport.interfaces.network

interface Response {
  suspend fun getRawBody(): String
}
