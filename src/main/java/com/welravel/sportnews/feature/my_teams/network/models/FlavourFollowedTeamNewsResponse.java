/*
 * Adds nothing to the base news response; it only gives the tagged news call its own result type.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import com.welravel.sportnews.feature.my_teams.network.FollowedTeamsNewsResponse;

public class FlavourFollowedTeamNewsResponse extends FollowedTeamsNewsResponse {

}
