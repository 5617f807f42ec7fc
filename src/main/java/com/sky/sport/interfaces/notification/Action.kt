/*
 * Models an incoming action: a notification payload, a deep link as a string map, or none;
 * equality compares payloads only within the same subclass.
 */
package com.sky.sport.interfaces.notification

import com.sky.sport.interfaces.data.dto.NotificationPayloadDto

sealed class Action {
  class Notification(val data: NotificationPayloadDto) : Action()
  class DeepLink(val data: Map<String, String>) : Action()
  data object None : Action()

  override fun equals(other: Any?): Boolean =
    when {
      this === other -> true
      javaClass != other?.javaClass -> false
      else ->
        when (this) {
          is DeepLink -> data == (other as DeepLink).data
          is None -> true
          is Notification -> data == (other as Notification).data
        }
    }

  /**
   * Hashes by class alone, so actions that are equal always share a hash, even though payloads are
   * not hashed.
   */
  override fun hashCode(): Int = this.javaClass.hashCode()
}
