/*
 * Golf schedule entry that adapts golf data to the generic schedule event. The stored name becomes
 * the event name, and the winner's formatted player name becomes the winner name. The numeric golf
 * status is folded into the shared status types that the row view holders branch on.
 */
package com.welravel.sportnews.feature.schedules.network.model.golf;

import com.welravel.sportnews.feature.schedules.network.model.ScheduleEvent;

public class GolfEvent extends ScheduleEvent {
    public static final String MATCH_PLAY = "match-play", STROKE_PLAY = "stroke-play", EVENT_TYPE = "eventType";
    public static final int COMPLETED = 3, ABANDONED = 4, PLAY_SUSPENDED = 5, PLAY_OFF_IN_PROGRESS = 6,
            PLAY_OFF_COMPLETED = 7, END_OF_DAY = 8;

    private String name;

    private GolfWinner winner;

    private String type;

    public String getType() {
        return type;
    }

    public GolfEvent() {
        super(2);
    }

    @Override
    public String getEventName() {
        return name;
    }

    @Override
    public String getWinnerName() {
        if (winner != null) {
            return winner.getWinnerName();
        }
        // If there is no winner yet, this returns an empty string rather than null.
        return "";
    }

    // Maps the golf status id onto the generic schedule status type.
    @Override
    public int getTypeOfStatus() {
        // Example: ids 3 and 7 (COMPLETED, PLAY_OFF_COMPLETED) both give 1, which the live-logo
        // row treats as the only type that hides the channel logo.
        switch (getStatus().getId()) {
            case 0:
                return 4;
            case 1:
                return 0;
            case 2:
            case 6:
            case 8:
                return 2;
            case 3:
            case 7:
                return 1;
            case 4:
                return 3;
            case 5:
                return 3;
        }
        // Ids outside 0 to 8 give -1, which matches neither 0 nor 1 in the live-logo row.
        return -1;
    }

    public static final String TEAM_1 = "T1", TEAM_2 = "T2", BOTH_TEAMS = "-";
}
