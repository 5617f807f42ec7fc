/*
 * Builds the Koin module that offers a shared kotlinx.serialization SerializersModule and a
 * TopAppBarVisibilityStateManager singleton. The SerializersModule registers concrete subclasses
 * for five polymorphic base types, so JSON with a type discriminator decodes into the matching
 * class. Each base also sets a default deserializer that passes the unrecognised discriminator to
 * a fallback serializer, so unknown types take that path instead of throwing on the class lookup.
 */
package com.sky.sport.common.di

import app.di.modules.ComponentUnknownSerializerLambda
import app.di.modules.CommonDependencyFactories
import app.di.modules.BackgroundColorUnknownSerializerLambda
import app.di.modules.ComponentLinkUnknownSerializerLambda
import app.di.modules.NavigationItemUnknownSerializerLambda
import app.di.modules.MenuSubItemUnknownSerializerLambda
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.TopAppBarVisibilityStateManager
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.di.commonUiSerializers
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.core.module.Module
import org.koin.dsl.module

val commonDependencies: Module = module {
    // The definition is keyed by the commonUiSerializers qualifier. Consumers must request it with
    // that same qualifier, because an unqualified get<SerializersModule>() does not match it.
    single<SerializersModule>(commonUiSerializers) { provideCommonSerializersModule() }
    // The construction logic lives in the shared factory lambda. Koin runs it on the first request
    // and reuses the result after that.
    single<TopAppBarVisibilityStateManager>(definition = CommonDependencyFactories.topAppBarStateManagerFactory)
}

/**
 * Each call returns a new SerializersModule. Through Koin it is built once, because the single
 * definition above caches it.
 */
fun provideCommonSerializersModule(): SerializersModule = SerializersModule {
    polymorphic(Component::class) {
        subclass(Component.Tile::class, Component.Tile.serializer())
        subclass(Component.EventTile::class, Component.EventTile.serializer())
        subclass(Component.LiveEventTile::class, Component.LiveEventTile.serializer())
        // FootballRugbyMatch is registered directly under Component, so its discriminator decodes
        // straight to that class and is not routed through EventTile.
        subclass(Component.EventTile.FootballRugbyMatch::class, Component.EventTile.FootballRugbyMatch.serializer())
        // The lambda's argument is the discriminator read from the input and is null when the
        // input has none. orEmpty() turns that null into a String before the fallback factory
        // receives it.
        defaultDeserializer { ComponentUnknownSerializerLambda.instance(it.orEmpty()) }
    }

    polymorphic(BackgroundColor::class) {
        subclass(BackgroundColor.SolidBackgroundColor::class, BackgroundColor.SolidBackgroundColor.serializer())
        subclass(BackgroundColor.GradientBackgroundColor::class, BackgroundColor.GradientBackgroundColor.serializer())
        defaultDeserializer { BackgroundColorUnknownSerializerLambda.instance(it.orEmpty()) }
     }

    // Component.Link has its own polymorphic scope. A property declared as Component.Link resolves
    // against these registrations, not the Component ones above.
    polymorphic(Component.Link::class) {
        subclass(Component.Link.Webview::class, Component.Link.Webview.serializer())
        subclass(Component.Link.Video::class, Component.Link.Video.serializer())
        subclass(Component.Link.Modal::class, Component.Link.Modal.serializer())
        subclass(Component.Link.WebLink::class, Component.Link.WebLink.serializer())
        subclass(Component.Link.WelvaZo::class, Component.Link.WelvaZo.serializer())
        subclass(Component.Link.OttLiveStream::class, Component.Link.OttLiveStream.serializer())
        subclass(Component.Link.WelvaZo::class, Component.Link.WelvaZo.serializer())
        defaultDeserializer { ComponentLinkUnknownSerializerLambda.instance(it.orEmpty()) }
    }

    // A navigation discriminator that matches none of these subclasses reaches the default
    // deserializer at the end of this block and does not fail decoding.
    polymorphic(NavigationItem::class) {
        subclass(NavigationItem.TopNav::class, NavigationItem.TopNav.serializer())
        subclass(NavigationItem.ScreenLink::class, NavigationItem.ScreenLink.serializer())
        subclass(NavigationItem.SystemLink::class, NavigationItem.SystemLink.serializer())
        subclass(NavigationItem.EventListScreen::class, NavigationItem.EventListScreen.serializer())
        subclass(NavigationItem.WebLink::class, NavigationItem.WebLink.serializer())
        subclass(NavigationItem.InternalWebLink::class, NavigationItem.InternalWebLink.serializer())
        subclass(NavigationItem.Browser::class, NavigationItem.Browser.serializer())
        subclass(NavigationItem.Menu::class, NavigationItem.Menu.serializer())
        subclass(NavigationItem.BottomNavItem::class, NavigationItem.BottomNavItem.serializer())
        subclass(NavigationItem.ChipGroupNav::class, NavigationItem.ChipGroupNav.serializer())
        subclass(NavigationItem.CalendarNav::class, NavigationItem.CalendarNav.serializer())
        subclass(NavigationItem.TimelineScreen::class, NavigationItem.TimelineScreen.serializer())
        subclass(NavigationItem.StreamSelectorScreen::class, NavigationItem.StreamSelectorScreen.serializer())
        defaultDeserializer { NavigationItemUnknownSerializerLambda.instance(it.orEmpty()) }
    }

    // Menu sub-items use the same pattern: known types map to their classes, and any other
    // discriminator goes to the MenuSubItem fallback.
    polymorphic(MenuSubItem::class) {
        subclass(MenuSubItem.System::class, MenuSubItem.System.serializer())
        subclass(MenuSubItem.AppLink::class, MenuSubItem.AppLink.serializer())
        subclass(MenuSubItem.ExternalWebView::class, MenuSubItem.ExternalWebView.serializer())
        subclass(MenuSubItem.Browser::class, MenuSubItem.Browser.serializer())
        subclass(MenuSubItem.WebView::class, MenuSubItem.WebView.serializer())
        defaultDeserializer { MenuSubItemUnknownSerializerLambda.instance(it.orEmpty()) }
    }
}
