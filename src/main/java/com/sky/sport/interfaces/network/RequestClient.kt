/*
 * Abstracts suspending GET and POST calls that each return a Response; the longer overloads also
 * take extra headers and a map of per-request attributes.
 */
package com.sky.sport.interfaces.network

interface RequestClient {
  suspend fun get(url: String): Response
  suspend fun get(url: String, headers: Map<String, String>, attributes: Map<String, Any>): Response
  suspend fun post(url: String, data: Any): Response
  suspend fun post(url: String, data: Any?, headers: Map<String, String>, attributes: Map<String, Any>): Response
}
