/*
 * Payload of the sessions request: event guid, name, current flag, status, circuit, date and the
 * sessions list. It has the same event fields as F1SessionResponse plus status, and it does not
 * extend TableResponse, so it cannot stand in for a table response.
 */
package com.welravel.sportnews.feature.tables.network.models.f1_results;

import com.welravel.sportnews.feature.schedules.network.model.f1.Name;
import com.welravel.sportnews.network.model.SkyDate;

import java.util.List;

public class F1SessionsResponse {
    private String guid;
    private Name name;
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean current;
    /**
     * Fully qualified to use the schedules Status; circuit below likewise names the schedules f1
     * Circuit.
     */
    private com.welravel.sportnews.feature.schedules.network.model.Status status;
    private com.welravel.sportnews.feature.schedules.network.model.f1.Circuit circuit;
    private SkyDate date;
    /**
     * Null until set, so getSessions returns null rather than an empty list when no sessions were
     * given.
     */
    private List<Session> sessions = null;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public com.welravel.sportnews.feature.schedules.network.model.Status getStatus() {
        return status;
    }

    public void setStatus(com.welravel.sportnews.feature.schedules.network.model.Status status) {
        this.status = status;
    }

    public com.welravel.sportnews.feature.schedules.network.model.f1.Circuit getCircuit() {
        return circuit;
    }

    public void setCircuit(com.welravel.sportnews.feature.schedules.network.model.f1.Circuit circuit) {
        this.circuit = circuit;
    }

    public SkyDate getDate() {
        return date;
    }

    public void setDate(SkyDate date) {
        this.date = date;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public void setSessions(List<Session> sessions) {
        this.sessions = sessions;
    }
}
