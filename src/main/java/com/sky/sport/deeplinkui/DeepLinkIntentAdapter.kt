/*
 * Turns an incoming Android intent into at most one ActionManager event: a notification payload, a
 * deep link from a notification, or a plain deep link. checkIntent gates the work on a boolean
 * "handler" extra and sets it afterwards, so a second check of the same intent object emits
 * nothing. An intent with a "type" extra takes the notification path. That path prefers a payload
 * built from the "type_id" and "id" extras and otherwise falls back to the data string. Any other
 * intent with a data string yields a DeepLink action.
 */
package com.sky.sport.deeplinkui

import android.content.Intent
import com.sky.sport.deeplink.interfaces.IntentAdapter
import com.sky.sport.interfaces.data.dto.NotificationPayloadDto
import com.sky.sport.interfaces.data.dto.getPayload
import com.sky.sport.interfaces.notification.Action
import com.sky.sport.interfaces.notification.ActionManager
import com.sky.sport.interfaces.notification.getDeepLinkData
import com.sky.sport.interfaces.notification.getDeepLinkDataFromNotification
import com.sky.sports.logging.data.Log

class DeepLinkIntentAdapter(private val deepLinkActionManager: ActionManager) : IntentAdapter {

    private fun checkIntentForDeepLinks(intent: Intent) {
        Log.d("CheckIntentForDeepLinks intent $intent")
        // Only the presence of a "type" string is tested, not its value; a "type" extra takes
        // precedence over a data string.
        if (intent.extras?.getString("type") != null) {
            handleNotification(intent)
        } else if (intent.dataString != null) {
            val deepLinkData: String? = intent.dataString
            deepLinkData?.let {
                Log.d("CheckIntentForDeepLinks deepLinkData($it)")
                deepLinkActionManager.newEvent(Action.DeepLink(getDeepLinkData(it)))
            }
        }
    }

    private fun handleNotification(intent: Intent) {
        val payloadData: NotificationPayloadDto? = notificationPayloadDtoTypeId(intent)
        payloadData?.let {
            Log.d("CheckIntentForDeepLinks Action.Notification payload $payloadData")
            deepLinkActionManager.newEvent(Action.Notification(payloadData))
        } ?: run {
            intent.dataString?.let {
                Log.d("CheckIntentForDeepLinks deepLinkData from notification($it)")
                deepLinkActionManager.newEvent(Action.DeepLink(getDeepLinkDataFromNotification(it)))
            }
        }
    }

    private fun notificationPayloadDtoTypeId(intent: Intent): NotificationPayloadDto? {
        // Both extras must be present; if either is missing the result is null and
        // handleNotification falls back to the data string.
        intent.extras?.getString("type_id")?.let { typeId ->
            intent.extras?.getString("id")?.let { id ->
                return getPayload(id, typeId)
            }
        }
        return null
    }

    /**
     * Checks an intent for a notification payload or a deep link, once per intent;
     * the intent is marked as handled afterwards.
     *
     * @param intent intent to check
     */
    override fun checkIntent(intent: Intent) {
        val handler = intent.extras?.getBoolean("handler") ?: false
        if (!handler) {
            checkIntentForDeepLinks(intent)
            intent.putExtra("handler", true)
        }
    }
}
