package com.welravel.sportnews.feature.tables.module;

import com.welravel.sportnews.feature.tables.TableFragment;

import dagger.Subcomponent;

/**
 * The table screen's graph, made from the app's graph with the screen's module.
 */
@Subcomponent(modules = TableModule.class)
public interface TableComponent {

    void inject(TableFragment fragment);
}
