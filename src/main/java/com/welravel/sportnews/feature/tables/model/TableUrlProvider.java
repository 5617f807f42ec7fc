package com.welravel.sportnews.feature.tables.model;

/**
 * Something the tables container shows as one tab: the URL of its table and the tab title.
 */
public abstract class TableUrlProvider {
    protected String tableTitle;

    public abstract String getTableUrl();

    public String getTableTitle() {
        return tableTitle;
    }
}
