/*
 * Plain holder for a TV channel's numeric id, name and EPG identifier, with a getter and setter
 * for the EPG id.
 */
package com.welravel.sportnews.network.model;

public class TVChannel {
    public int id;
    public Name name;
    private String epgId;

    public TVChannel(int id, Name name, String epgId) {
        this.id = id;
        this.name = name;
        this.epgId = epgId;
    }

    public String getEpgId() {
        return epgId;
    }

    public void setEpgId(String epgId) {
        this.epgId = epgId;
    }
}
