package com.welravel.sportnews.feature.sport_list.model;

/**
 * One row of the sport list: the sport's name, and its icon as a custom icon or an icon key.
 */
public class SportItemData {

    private final String name;
    private final String customIcon;
    private final String iconKey;

    public SportItemData(String name, String customIcon, String iconKey) {
        this.name = name;
        this.customIcon = customIcon;
        this.iconKey = iconKey;
    }

    public String getName() {
        return name;
    }

    public String getCustomIcon() {
        return customIcon;
    }

    public String getIconKey() {
        return iconKey;
    }
}
