package com.welravel.sportnews.feature.tables.network.models;

import com.google.gson.annotations.SerializedName;
import com.welravel.sportnews.feature.tables.model.TableUrlProvider;

/**
 * A competition offered in the tables list: its id (used to build a sport's table URL), title and own table link.
 */
public class Competition extends TableUrlProvider {
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("href")
    private String href;

    public String getId() {
        return id;
    }

    @Override
    public String getTableUrl() {
        return href;
    }

    @Override
    public String getTableTitle() {
        return title;
    }
}
