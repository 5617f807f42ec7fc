/*
 * Holds one golf match-play entry: its date, day, type, outcome, score, current hole, finished
 * flag and the home and away player pairs. The class exposes these only through getters and has no
 * setters. equals and hashCode cover all ten fields, and getMatchPlayType lets a list tell regular
 * entries apart from MatchPlayHeader rows.
 */
package com.welravel.sportnews.feature.match_play.network.model;

public class MatchPlay
{
    /**
     * Row types returned by getMatchPlayType: MatchPlay returns MATCH_PLAY, and MatchPlayHeader
     * overrides the method to return HEADER.
     */
    public static final int MATCH_PLAY = 0;
    public static final int HEADER = 1;

    private int id;
    private String date;
    private int day;
    private String type;
    private String outcome;
    private String score;
    private int currentHole;
    private boolean finished;
    private MatchPlayPlayers home;
    private MatchPlayPlayers away;

    public int getId()
    {
        return id;
    }

    public String getDate()
    {
        return date;
    }

    public int getDay()
    {
        return day;
    }

    public String getType()
    {
        return type;
    }

    public String getOutcome()
    {
        return outcome;
    }

    public String getScore()
    {
        return score;
    }

    public int getCurrentHole()
    {
        return currentHole;
    }

    public boolean isFinished()
    {
        return finished;
    }

    public MatchPlayPlayers getHome()
    {
        return home;
    }

    public MatchPlayPlayers getAway()
    {
        return away;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a MatchPlay never equals a
        // MatchPlayHeader, even when their field values match.
        if (o == null || getClass() != o.getClass()) return false;

        MatchPlay matchPlay = (MatchPlay) o;

        if (getId() != matchPlay.getId()) return false;
        if (getDay() != matchPlay.getDay()) return false;
        if (getCurrentHole() != matchPlay.getCurrentHole()) return false;
        if (isFinished() != matchPlay.isFinished()) return false;
        // Null-safe string checks: two nulls match, while a null against a value does not.
        if (getDate() != null ? !getDate().equals(matchPlay.getDate()) : matchPlay.getDate() != null) return false;
        if (getType() != null ? !getType().equals(matchPlay.getType()) : matchPlay.getType() != null) return false;
        if (getOutcome() != null ? !getOutcome().equals(matchPlay.getOutcome()) : matchPlay.getOutcome() != null)
            return false;
        if (getScore() != null ? !getScore().equals(matchPlay.getScore()) : matchPlay.getScore() != null) return false;
        // MatchPlayPlayers as shown has no equals override, so home and away match only when they
        // are the same instance or both null.
        if (getHome() != null ? !getHome().equals(matchPlay.getHome()) : matchPlay.getHome() != null) return false;
        return getAway() != null ? getAway().equals(matchPlay.getAway()) : matchPlay.getAway() == null;
    }

    @Override
    public int hashCode()
    {
        // Folds the same fields that equals compares, using the usual 31 multiplier, so equal
        // objects get equal hashes; nulls count as 0, finished counts as 1 or 0, and int overflow
        // simply wraps. When every field is zero, null or false, the result is 0.
        int result = getId();
        result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + getDay();
        result = 31 * result + (getType() != null ? getType().hashCode() : 0);
        result = 31 * result + (getOutcome() != null ? getOutcome().hashCode() : 0);
        result = 31 * result + (getScore() != null ? getScore().hashCode() : 0);
        result = 31 * result + getCurrentHole();
        result = 31 * result + (isFinished() ? 1 : 0);
        result = 31 * result + (getHome() != null ? getHome().hashCode() : 0);
        result = 31 * result + (getAway() != null ? getAway().hashCode() : 0);
        return result;
    }

    public int getMatchPlayType()
    {
        return MATCH_PLAY;
    }
}
