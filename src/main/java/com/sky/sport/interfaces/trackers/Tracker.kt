/*
 * Describes one tracking vendor, identified by id, that can be initialised, enabled or disabled.
 */
package com.sky.sport.interfaces.trackers

interface Tracker {
  val isEnabled: Boolean
  val vendorId: String
  fun initialise()
  fun enable()
  fun disable()
}
