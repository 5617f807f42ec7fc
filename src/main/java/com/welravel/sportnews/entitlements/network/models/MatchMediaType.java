/*
 * Describes a media type by numeric id, description and an in-game flag;
 * VideoMatchItem.isInGameClip counts an item as an in-game clip only when this flag is set.
 */
package com.welravel.sportnews.entitlements.network.models;

public class MatchMediaType {

    private int matchMediaTypeId;
    private String description;
    private boolean inGame;

    public MatchMediaType(int matchMediaTypeId, String description, boolean inGame) {
        this.matchMediaTypeId = matchMediaTypeId;
        this.description = description;
        this.inGame = inGame;
    }

    public int getMatchMediaTypeId() {
        return matchMediaTypeId;
    }

    public String getDescription() {
        return description;
    }

    public boolean isInGame() {
        return inGame;
    }
}
