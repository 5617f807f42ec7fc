/*
 * Wraps the list of entries that MatchPlayInterface.getTables delivers.
 */
package com.welravel.sportnews.feature.match_play.network.model;

import java.util.List;

public class MatchPlayResponse
{
    private List<MatchPlay> matchPlays;

    public List<MatchPlay> getMatchPlays()
    {
        return matchPlays;
    }
}
