/*
 * Winning golf player with score and holes played, exposing only the player's display name.
 */
package com.welravel.sportnews.feature.schedules.network.model.golf;

public class GolfWinner {

    private GolfPlayer player;

    private int score;

    private int holesPlayed;

    public String getWinnerName() {
        return player.getPlayerName();
    }
}
