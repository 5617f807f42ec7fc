/*
 * Callbacks signalled once a start or a pause has completed.
 */
package com.sky.sport.interfaces.notification

interface Hooks {
  fun onStartComplete()
  fun onPauseComplete()
}
