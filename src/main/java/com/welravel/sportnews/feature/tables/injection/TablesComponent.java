package com.welravel.sportnews.feature.tables.injection;

import com.welravel.sportnews.feature.tables.container.TablesContainerFragment;

import dagger.Subcomponent;

/**
 * The tables container screen's graph, made from the app's graph with the screen's module.
 */
@Subcomponent(modules = TablesModule.class)
public interface TablesComponent {

    void inject(TablesContainerFragment fragment);
}
