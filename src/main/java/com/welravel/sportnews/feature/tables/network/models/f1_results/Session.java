/*
 * One F1 session: guid, status, date, type, winner, result rows and a self link. As a
 * TableUrlProvider it supplies its table URL from the self link's href.
 */
package com.welravel.sportnews.feature.tables.network.models.f1_results;

import com.welravel.sportnews.feature.schedules.network.model.f1.F1Winner;
import com.welravel.sportnews.feature.schedules.network.model.f1.Self;
import com.welravel.sportnews.feature.tables.model.TableUrlProvider;
import com.welravel.sportnews.network.model.SkyDate;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Session extends TableUrlProvider {
    private String guid;
    private com.welravel.sportnews.feature.schedules.network.model.Status status;
    private SkyDate date;
    private Type type;
    private F1Winner winner;
    /**
     * May hold any F1ResultRow subtype, such as grid or time rows; it is null until set.
     */
    private List<F1ResultRow> f1ResultRows;

    /**
     * Read from the JSON key _self. It has a setter but no getter and is exposed only through
     * getTableUrl.
     */
    @SerializedName("_self")
    private Self self;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public com.welravel.sportnews.feature.schedules.network.model.Status getStatus() {
        return status;
    }

    public void setStatus(com.welravel.sportnews.feature.schedules.network.model.Status status) {
        this.status = status;
    }

    public SkyDate getDate() {
        return date;
    }

    public void setDate(SkyDate date) {
        this.date = date;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public F1Winner getWinner() {
        return winner;
    }

    public void setWinner(F1Winner winner) {
        this.winner = winner;
    }

    public List<F1ResultRow> getF1ResultRows() {
        return f1ResultRows;
    }

    public void setF1ResultRows(List<F1ResultRow> f1ResultRows) {
        this.f1ResultRows = f1ResultRows;
    }

    public void setSelf(Self self) {
        this.self = self;
    }

    @Override
    public String getTableUrl() {
        // Returns null when no self link was set, so callers must handle a missing URL.
        return self != null ? self.getHref() : null;
    }
}
