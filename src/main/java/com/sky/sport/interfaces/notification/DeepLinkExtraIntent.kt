/*
 * Holds shared string constants for deep link handling: key names and the root scheme prefix for
 * links.
 */
package com.sky.sport.interfaces.notification

object DeepLinkExtraIntent {
  const val TYPE_NOTIFICATION = "typeNotification"
  const val ID = "id"
  const val TYPE = "type"
  const val TYPE_ID = "type_id"
  const val SPORTS_DEEPLINK_ROOT_SCHEME = "skysports://"
  const val IS_HANDLED = "handler"
}
