/*
 * A table row of type GROUP_HEADER_ROW that carries a short and a long group name.
 */
package com.welravel.sportnews.feature.tables.network.models;

public class GroupHeaderRow extends TableRow {
    private String groupName;
    private String longGroupName;

    public GroupHeaderRow(String groupName, String longGroupName) {
        // Fixes the row type to GROUP_HEADER_ROW (1), though the inherited setRowType can still
        // change it later.
        super(GROUP_HEADER_ROW);
        this.groupName = groupName;
        this.longGroupName = longGroupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLongGroupName() {
        return longGroupName;
    }

    public void setLongGroupName(String longGroupName) {
        this.longGroupName = longGroupName;
    }
}
