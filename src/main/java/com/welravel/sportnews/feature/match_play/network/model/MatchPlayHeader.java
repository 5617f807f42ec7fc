/*
 * A titled list row that subclasses MatchPlay but reports HEADER as its type; all inherited match
 * fields stay at their defaults.
 */
package com.welravel.sportnews.feature.match_play.network.model;

public class MatchPlayHeader extends MatchPlay
{

    private String title;

    public MatchPlayHeader(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public int getMatchPlayType()
    {
        return HEADER;
    }
}
