/*
 * Value holder for a match's nullable id and date, which VideoMatchItem.shouldHideVideo reads when
 * it checks whether the date falls in range.
 */
package com.welravel.sportnews.entitlements.network.models;

import android.support.annotation.Nullable;

public class Match {
    @Nullable
    private Integer id;
    @Nullable
    private Long date;

    public Match(@Nullable Integer id, @Nullable Long date) {
        this.id = id;
        this.date = date;
    }

    @Nullable
    public Integer getId() {
        return id;
    }

    @Nullable
    public Long getDate() {
        return date;
    }
}
