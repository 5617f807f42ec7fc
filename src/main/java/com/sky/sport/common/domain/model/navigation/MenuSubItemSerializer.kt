/*
 * Supplies the polymorphic serializer for the sealed MenuSubItem hierarchy by sending every
 * KSerializer call to a SealedClassSerializer. That serializer is built from a fixed table of
 * seven subclasses and their generated serializers.
 */
package com.sky.sport.common.domain.model.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * The two arrays pair up by index, so each subclass must sit at the same position as its
 * serializer. Decoding picks the subclass whose serial name matches the class discriminator.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object MenuSubItemSerializer : KSerializer<MenuSubItem> by SealedClassSerializer(
    "com.sky.sport.common.domain.model.navigation.MenuSubItem",
    MenuSubItem::class,
    arrayOf(
        MenuSubItem.AppLink::class,
        MenuSubItem.Browser::class,
        MenuSubItem.ExternalWebView::class,
        MenuSubItem.SegmentedNotifications::class,
        MenuSubItem.System::class,
        MenuSubItem.Unknown::class,
        MenuSubItem.WebView::class,
    ),
    arrayOf(
        MenuSubItem.AppLink.serializer(),
        MenuSubItem.Browser.serializer(),
        MenuSubItem.ExternalWebView.serializer(),
        MenuSubItem.SegmentedNotifications.serializer(),
        MenuSubItem.System.serializer(),
        MenuSubItem.Unknown.serializer(),
        MenuSubItem.WebView.serializer(),
    )
)
