// Stand-in for the Brightcove player SDK (not served): the player's own analytics settings; this
// stand-in sends nothing.
package com.brightcove.player.analytics;

public class Analytics {
    private String account;
    private String destination;

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }
}
