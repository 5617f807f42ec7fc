/*
 * Exposes the remote configuration as a single string value.
 */
package com.sky.sport.interfaces.remoteconfig

interface RemoteConfigProvider {
  val remoteConfigs: String
}
