/*
 * Supplies the polymorphic serializer for the sealed NavigationItem hierarchy, passing every
 * encode, decode and descriptor call to a SealedClassSerializer. That serializer is built from a
 * table of fourteen subclasses and their generated serializers, under the base serial name given
 * as its first argument.
 */
package com.sky.sport.common.domain.model.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Both arrays must list subclasses in the same order, since entry i of the first pairs with entry
 * i of the second. A NavigationItem subclass left out of this table cannot be encoded or decoded
 * through this serializer.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
internal object NavigationItemSerializer : KSerializer<NavigationItem> by SealedClassSerializer(
    "com.sky.sport.common.domain.model.navigation.NavigationItem",
    NavigationItem::class,
    arrayOf(
        NavigationItem.BottomNavItem::class,
        NavigationItem.Browser::class,
        NavigationItem.CalendarNav::class,
        NavigationItem.ChipGroupNav::class,
        NavigationItem.EventListScreen::class,
        NavigationItem.InternalWebLink::class,
        NavigationItem.Menu::class,
        NavigationItem.ScreenLink::class,
        NavigationItem.StreamSelectorScreen::class,
        NavigationItem.SystemLink::class,
        NavigationItem.TimelineScreen::class,
        NavigationItem.TopNav::class,
        NavigationItem.Unknown::class,
        NavigationItem.WebLink::class,
    ),
    arrayOf(
        NavigationItem.BottomNavItem.serializer(),
        NavigationItem.Browser.serializer(),
        NavigationItem.CalendarNav.serializer(),
        NavigationItem.ChipGroupNav.serializer(),
        NavigationItem.EventListScreen.serializer(),
        NavigationItem.InternalWebLink.serializer(),
        NavigationItem.Menu.serializer(),
        NavigationItem.ScreenLink.serializer(),
        NavigationItem.StreamSelectorScreen.serializer(),
        NavigationItem.SystemLink.serializer(),
        NavigationItem.TimelineScreen.serializer(),
        NavigationItem.TopNav.serializer(),
        NavigationItem.Unknown.serializer(),
        NavigationItem.WebLink.serializer(),
    )
)
