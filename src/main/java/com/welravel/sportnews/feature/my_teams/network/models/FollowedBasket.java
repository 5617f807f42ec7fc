/*
 * Serializable holder for a single public numeric id.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import java.io.Serializable;

public class FollowedBasket implements Serializable {
    public int id;
}
