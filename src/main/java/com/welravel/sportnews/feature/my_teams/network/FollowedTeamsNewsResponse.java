package com.welravel.sportnews.feature.my_teams.network;

/**
 * The body of the followed teams' news call, which FlavourFollowedTeamNewsResponse extends;
 * nothing in the tree reads its fields.
 */
public class FollowedTeamsNewsResponse {
}
