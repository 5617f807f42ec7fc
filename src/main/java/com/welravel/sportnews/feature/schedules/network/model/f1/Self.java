package com.welravel.sportnews.feature.schedules.network.model.f1;

/**
 * The "_self" link of a result session: the URL of its own table.
 */
public class Self {
    private String href;

    public String getHref() {
        return href;
    }
}
