/*
 * Maps integer access codes from the video responses to named access levels, with UNDEFINED as the
 * fallback.
 */
package com.welravel.sportnews.feature.video_list.network.models;

public enum  AccessType {
    UNDEFINED(-1),
    FREE_TO_PLAY(0),
    ACCESS_TYPE_1(1),
    ACCESS_TYPE_2(2),
    ACCESS_TYPE_3(3);

    private final int accessType;

    AccessType(int accessType){
        this.accessType = accessType;
    }

    /**
     * Only 0 through 3 map to named levels; any other value, such as -1 or 7, yields UNDEFINED.
     */
    public static AccessType getAccessType(int accessType) {
        switch (accessType) {
            case 0:
                return FREE_TO_PLAY;
            case 1:
                return ACCESS_TYPE_1;
            case 2:
                return ACCESS_TYPE_2;
            case 3:
                return ACCESS_TYPE_3;
            default:
                return UNDEFINED;
        }
    }

    public int getAccessType() {
        return accessType;
    }
}
