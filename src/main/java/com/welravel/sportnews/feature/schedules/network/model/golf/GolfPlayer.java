/*
 * Golf player with an id and a name, offering two renderings of that name. getPlayerName gives the
 * full form that also handles pairs, and getComposedName gives only "initial. surname".
 */
package com.welravel.sportnews.feature.schedules.network.model.golf;

public class GolfPlayer {

    private int id;

    private GolfPlayerName name;

    public int getId() {
        return id;
    }

    public GolfPlayerName getName() {
        return name;
    }

    public String getPlayerName() {
        return name.getCompleteName();
    }

    public String getComposedName() {
        return name.getName();
    }
}
