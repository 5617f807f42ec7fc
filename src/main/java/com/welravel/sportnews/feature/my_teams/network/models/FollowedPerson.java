/*
 * A followable person, built on the team model with a description and a list type, whose view type
 * is PEOPLE. Identity comes only from id, long name and short name.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import com.google.gson.annotations.SerializedName;

public class FollowedPerson extends FollowedTeam {

    @SerializedName("description")
    private String description;

    private String listType;

    /**
     * The search uses this to copy matching people. After the team-level copy it also carries over
     * the description, the inherited type and the list type.
     */
    public FollowedPerson(FollowedPerson teamOrPerson) {
        super(teamOrPerson);
        this.description = teamOrPerson.getDescription();
        this.type = teamOrPerson.getType();
        this.listType = teamOrPerson.getListType();
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public FollowedItemViewType getState() {
        return FollowedItemViewType.PEOPLE;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * Starts at 3 and folds in id, short name and long name with factor 53. A null short name is
     * skipped rather than counted as 0, and the result still agrees with equals because both look
     * only at these three fields.
     */
    @Override
    public int hashCode() {
        int hash = 3;
        hash = 53 * hash + (getId() != null ? getId().hashCode() : 0);
        if (getShortName() != null) {
            hash = 53 * hash + getShortName().hashCode();
        }
        hash = 53 * hash + (getLongName() != null ? getLongName().hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!FollowedPerson.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        final FollowedPerson other = (FollowedPerson) obj;
        if ((this.getId() == null) ? (other.getId() != null) : !this.getId().equals(other.getId())) {
            return false;
        }
        if ((this.getLongName() == null) ? (other.getLongName() != null) : !this.getLongName().equals(other.getLongName())) {
            return false;
        }
        return (this.getShortName() == null) ? (other.getShortName() == null) : this.getShortName().equals(other.getShortName());
    }
}
