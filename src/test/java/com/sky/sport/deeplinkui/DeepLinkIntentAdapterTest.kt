/*
 * Feeds intents directly into DeepLinkIntentAdapter and records what it passes to a hand-written
 * ActionManager. A plain link must become a DeepLink with origin deeplink. Notification extras
 * that carry both ids must become a Notification payload. Extras without ids must fall back to a
 * DeepLink with origin notification.
 */
package com.sky.sport.deeplinkui

import android.content.Intent
import android.net.Uri
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.sky.sport.interfaces.data.dto.getPayload
import com.sky.sport.interfaces.notification.Action
import com.sky.sport.interfaces.notification.ActionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The first link of a deep link or notification tap: the intent MainActivity hands over becomes one
 * action for the action manager, once per intent.
 */
@RunWith(RobolectricTestRunner::class)
// The adapter needs no application state; App joins the build through another part.
@Config(application = android.app.Application::class)
class DeepLinkIntentAdapterTest {

    /**
     * Keeps both kinds of event in one list, so the order across calls is part of each assertion.
     * The start and pause callbacks do nothing because the adapter is tested alone.
     */
    private class RecordingActionManager : ActionManager {
        val actions = mutableListOf<Action>()
        override fun newEvent(action: Action.Notification) { actions += action }
        override fun newEvent(action: Action.DeepLink) { actions += action }
        override fun onStartComplete() {}
        override fun onPauseComplete() {}
    }

    @Test
    fun aLinkBecomesOneDeepLinkActionAndTheSameIntentIsNotHandledTwice() {
        val manager = RecordingActionManager()
        val adapter = DeepLinkIntentAdapter(manager)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("sportapp://sportapp.example/football/news"))

        // The same Intent object goes in twice. Only one action is expected, so the adapter has to
        // recognise an intent it has already handled.
        adapter.checkIntent(intent)
        adapter.checkIntent(intent)

        assertEquals(
            listOf<Action>(Action.DeepLink(mapOf("link" to "sportapp://sportapp.example/football/news", "origin" to "deeplink"))),
            manager.actions
        )
    }

    @Test
    fun notificationExtrasWinOverTheLinkAndFallBackToItWithoutIds() {
        val manager = RecordingActionManager()
        val adapter = DeepLinkIntentAdapter(manager)
        val link = "sportapp://sportapp.example/f1"

        // type, type_id and id are all present. The expected payload is getPayload("42", "7"),
        // with id first and type_id second.
        adapter.checkIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("type", "article")
            .putExtra("type_id", "7").putExtra("id", "42"))
        // A new intent with type but no type_id or id. It is expected to fall back to the link,
        // tagged with origin notification.
        adapter.checkIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("type", "article"))

        assertEquals(
            listOf(
                Action.Notification(getPayload("42", "7")),
                Action.DeepLink(mapOf("link" to link, "origin" to "notification"))
            ),
            manager.actions
        )
    }
}
