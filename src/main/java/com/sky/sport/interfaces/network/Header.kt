/*
 * Describes one network header as a key with an optional value.
 */
package com.sky.sport.interfaces.network

interface Header {
  val key: String
  val value: String?
}
