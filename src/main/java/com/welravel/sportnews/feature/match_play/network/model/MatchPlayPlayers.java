/*
 * Holds the two golf players for one side of a match; MatchPlay keeps one instance for home and
 * one for away.
 */
package com.welravel.sportnews.feature.match_play.network.model;

import com.welravel.sportnews.feature.schedules.network.model.golf.GolfPlayer;

public class MatchPlayPlayers
{
    private GolfPlayer player1;
    private GolfPlayer player2;

    public GolfPlayer getPlayer1()
    {
        return player1;
    }

    public GolfPlayer getPlayer2()
    {
        return player2;
    }
}
