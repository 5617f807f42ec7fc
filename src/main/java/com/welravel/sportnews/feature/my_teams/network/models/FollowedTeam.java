/*
 * Models one followed team, read by Gson from the network or built from stored preference data,
 * and presents it to the followed-items list through the BaseFollowedItem methods. Names come from
 * the nested Name when it is present, otherwise from the flat short and long fields. The same
 * getters feed getHeadline, toString, hashCode and equals, so those stay consistent with each
 * other. getImageURL fills placeholders in the badge path, and getState reports TEAM, which view
 * holders use to decide to cast an item to this class.
 */
package com.welravel.sportnews.feature.my_teams.network.models;

import com.welravel.sportnews.network.model.Name;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowedTeam extends BaseFollowed implements BaseFollowedItem {

    /**
     * Lower-case token that processSportCategory splits off, so a joined category such as
     * "rugbyunion" becomes two words.
     */
    private static final String RUGBY = "rugby";

    @SerializedName("id")
    private String id;
    @SerializedName("short")
    private String shortName;
    @SerializedName("long")
    private String longName;
    /**
     * Preferred source of both names. When it is null, the getters fall back to the flat shortName
     * and longName fields.
     */
    protected Name name;
    @SerializedName("imagePath")
    private String badgeFragment;
    @SerializedName("type")
    protected String type;

    private String sportName;

    private FollowedBasket basket;

    /**
     * Marked transient, so Java serialization and Gson's default settings skip it. It only changes
     * through setSearchResult.
     */
    private transient boolean searchResult;

    @SerializedName("tag")
    private String tag;

    /**
     * Also transient and so not serialized. It only changes through setStored or subclasses.
     */
    protected transient boolean stored;
    private String leagueId;

    public FollowedTeam() {
    }

    /**
     * Copies the id, name, badge path, sport name, basket, tag and league id. The flat short and
     * long fields, type and both transient flags keep their defaults, so the copy's names come
     * only from the Name object, which is shared by reference and not cloned.
     */
    public FollowedTeam(FollowedTeam that) {
        id = that.getId();
        name = that.getName();
        badgeFragment = that.badgeFragment;
        sportName = that.sportName;
        basket = that.getBasket();
        tag = that.getTag();
        leagueId = that.getLeagueId();
    }

    /**
     * The id becomes a string by concatenation with an empty string, and a new Name holds both
     * names. The sport category is stored as the badge path and, when it is non-null, also as a
     * title-cased sport name.
     */
    public FollowedTeam(TransitionTeamPreferenceData transitionTeamsPreferenceData) {
        id = transitionTeamsPreferenceData.getId() + "";
        name = new Name();
        name.longName = transitionTeamsPreferenceData.getLongName();
        name.shortName = transitionTeamsPreferenceData.getShortName();
        badgeFragment = transitionTeamsPreferenceData.getSportCategory();
        if (transitionTeamsPreferenceData.getSportCategory() != null) {
            this.sportName = processSportCategory(transitionTeamsPreferenceData.getSportCategory());
        }
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Inserts a space after every "rugby", then upper-cases the first letter of each
     * whitespace-separated word. For example, "rugbyunion" becomes "rugby union", splits into two
     * words and returns "Rugby Union", while "football" returns "Football". Each word is appended
     * with a leading space, and the final trim removes the space before the first word.
     */
    private String processSportCategory(String sportCategory) {
        sportCategory = sportCategory.replace(RUGBY, RUGBY + " ");

        String[] words = sportCategory.split("\\s");
        StringBuilder ret = new StringBuilder();

        for (String word : words) {
            char firstLetter = Character.toUpperCase(word.charAt(0));
            ret.append(' ').append(firstLetter).append(word.substring(1));
        }
        return new StringBuilder(ret.toString().trim()).toString();
    }

    @Override
    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * When Name is set, its shortName is returned even if it is null, with no fallback to the flat
     * field.
     */
    public String getShortName() {
        if (this.name == null) {
            return this.shortName;
        }
        return this.name.shortName;
    }

    public FollowedBasket getBasket() {
        return basket;
    }

    public void setBasket(FollowedBasket basket) {
        this.basket = basket;
    }

    public Name getName() {
        return this.name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    /**
     * Same rule as getShortName: a non-null Name always wins, even when its longName is null.
     */
    public String getLongName() {
        if (this.name == null) {
            return this.longName;
        }

        return this.name.longName;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public FollowedItemViewType getState() {
        return FollowedItemViewType.TEAM;
    }

    @Override
    public String getHeadline() {
        return getLongName();
    }

    /**
     * The badge path is substituted into the template first, so any {teamId}, {imageSize} or
     * {badgeSize} placeholders inside the path are filled afterwards. For example, a path
     * "b/{teamId}_{badgeSize}.png" with id "7" ends in "b/7_240.png". Returns null when there is
     * no badge path.
     */
    @Override
    public String getImageURL() {
        if (this.badgeFragment != null) {
            return "http://e1.365dm.com/{badgeFragment}".replace("{badgeFragment}", this.badgeFragment)
                    .replace("{teamId}", this.id)
                    .replace("{imageSize}", "240")
                    .replace("{badgeSize}", "240");
        } else {
            return null;
        }
    }

    public String getBadgeFragment() {
        return badgeFragment;
    }

    public void setBadgeFragment(String badgeFragment) {
        this.badgeFragment = badgeFragment;
    }

    public boolean isStored() {
        return stored;
    }

    public void setStored(boolean stored) {
        this.stored = stored;
    }

    public boolean isSearchResult() {
        return searchResult;
    }

    public void setSearchResult(boolean searchResult) {
        this.searchResult = searchResult;
    }

    /**
     * A team has no child items here, so callers receive null rather than an empty list.
     */
    @Override
    public List<? extends BaseFollowedItem> getAssociatedItems() {
        return null;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    /**
     * Builds a JSON-like string by placeholder replacement. The shortname entry is written only
     * when the flat shortName field is non-null, but its value comes from getShortName, which
     * prefers the nested Name. A missing badge path is written as an empty string.
     */
    @Override
    public String toString() {
        String tempBadgeFragment;
        if (this.badgeFragment != null) {
            tempBadgeFragment = this.badgeFragment;
        } else {
            tempBadgeFragment = "";
        }
        return this.shortName != null ? "{\"id\":\"{teamid}\",\"shortname\":\"{shortname}\",\"longname\":\"{longname}\",\"badgeFragment\":\"{badgeFragment}\"}"
                .replace("{teamid}", this.getId())
                .replace("{shortname}", this.getShortName())
                .replace("{longname}", this.getLongName())
                .replace("{badgeFragment}", tempBadgeFragment) : "{\"id\":\"{teamid}\",\"longname\":\"{longname}\",\"badgeFragment\":\"{badgeFragment}\"}"
                .replace("{teamid}", this.getId())
                .replace("{longname}", this.getLongName())
                .replace("{badgeFragment}", tempBadgeFragment);
    }

    /**
     * Starts from 53 * 3 = 159 plus the id hash. It then multiplies by 53 and adds the short-name
     * hash only when a short name exists, and finally multiplies by 53 and adds the long-name hash
     * or 0. It reads the same getters as equals, so equal teams hash alike.
     */
    @Override
    public int hashCode() {
        int result = 53;
        int hash = result * 3 + (getId() != null ? getId().hashCode() : 0);
        if (getShortName() != null) {
            hash = 53 * hash + getShortName().hashCode();
        }
        return 53 * hash + (getLongName() != null ? getLongName().hashCode() : 0);
    }

    /**
     * Compares id, long name and short name through the getters, treating two nulls as equal.
     * isAssignableFrom accepts this class and any subclass, so a subclass instance can equal a
     * plain team with the same values.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o == null) {
            return false;
        }
        if (!FollowedTeam.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        final FollowedTeam other = (FollowedTeam) o;
        if ((getId() == null) ? (other.getId() != null) : !getId().equals(other.getId())) {
            return false;
        }
        if ((getLongName() == null) ? (other.getLongName() != null) : !getLongName().equals(other.getLongName())) {
            return false;
        }
        if (getShortName() == null) {
            return other.getShortName() == null;
        } else {
            result = getShortName().equals(other.getShortName());
        }
        return result;
    }
}
