/*
 * Accepts new notification or deep link actions through overloads chosen by Action subclass.
 */
package com.sky.sport.interfaces.notification

interface Events {
  fun newEvent(action: Action.Notification)

  fun newEvent(action: Action.DeepLink)
}
