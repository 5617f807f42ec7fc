/*
 * One named group of people from the response's people array, read from its name and items fields;
 * AvailableFollowedItemsResponse picks groups by name.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowedPersonItem {

    @SerializedName("items")
    private List<FollowedPerson> personList;

    @SerializedName("name")
    private String name;

    public List<FollowedPerson> getPeople() {
        return personList;
    }

    public String getName() {
        return name;
    }
}
