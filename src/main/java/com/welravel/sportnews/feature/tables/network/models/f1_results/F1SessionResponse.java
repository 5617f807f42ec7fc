/*
 * Payload for a single F1 event: guid, name, current flag, circuit, date and its sessions. It
 * extends TableResponse, so it can be returned as the table response type. Unlike
 * F1SessionsResponse it carries no status.
 */
package com.welravel.sportnews.feature.tables.network.models.f1_results;

import com.welravel.sportnews.feature.schedules.network.model.f1.Circuit;
import com.welravel.sportnews.feature.schedules.network.model.f1.Name;
import com.welravel.sportnews.feature.tables.network.models.TableResponse;
import com.welravel.sportnews.network.model.SkyDate;

import java.util.List;

public class F1SessionResponse extends TableResponse {

    private String guid;
    private Name name;
    private boolean current;
    private Circuit circuit;
    private SkyDate date;
    /**
     * The wildcard lets callers set a list of any Session subtype. Reading yields Session
     * elements, but nothing can be added through this reference. It starts null, so check before
     * iterating.
     */
    private List<? extends Session> sessions = null;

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

    public Circuit getCircuit() {
        return circuit;
    }

    public void setCircuit(Circuit circuit) {
        this.circuit = circuit;
    }

    public SkyDate getDate() {
        return date;
    }

    public void setDate(SkyDate date) {
        this.date = date;
    }

    public List<? extends Session> getSessions() {
        return sessions;
    }

    public void setSessions(List<? extends Session> sessions) {
        this.sessions = sessions;
    }
}
