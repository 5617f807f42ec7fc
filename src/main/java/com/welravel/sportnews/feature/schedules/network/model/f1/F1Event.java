/*
 * Formula 1 schedule entry that constructs itself with the F1 row type, so inherited date parsing
 * uses the day-first pattern. It adds a race name, circuit, winner and current flag, and maps a
 * wider set of status ids onto the shared live, finished, scheduled, coming-up and other
 * categories. Its channel list is built on each call with one fixed channel instead of read from
 * the inherited field. equals and hashCode cover identity and display fields but not the winner or
 * the dates.
 */
package com.welravel.sportnews.feature.schedules.network.model.f1;

import com.welravel.sportnews.feature.schedules.network.model.ScheduleEvent;
import com.welravel.sportnews.network.model.TVChannel;

import java.util.ArrayList;
import java.util.List;

public class F1Event extends ScheduleEvent {

    public F1Event() {
        super(F1_ROW);
    }

    private Name name;
    private boolean current;
    private Circuit circuit;
    private F1Winner winner;

    /**
     * Status ids beyond the base 0 to 2; getTypeOfStatus groups them into live, finished or other.
     */
    public static final int FINISHED = 3;
    public static final int PODIUM = 4;
    public static final int ABANDONED = 5;
    public static final int POSTPONED = 6;
    public static final int CANCELLED = 7;
    public static final int BUILD_UP = 8;
    public static final int SAFETY_CAR = 9;
    public static final int FORMATION_LAP = 10;
    public static final int STOPPED = 11;
    /**
     * Fixed channel identifiers that getTvChannels puts into its single entry.
     */
    public static final int F1_CHANNEL_ID = 21;
    public static final String F1_CHANNEL_EPG_ID = "1306";

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public Circuit getCircuit() {
        return circuit;
    }

    public void setCircuit(Circuit circuit) {
        this.circuit = circuit;
    }

    @Override
    public int getTypeOfStatus() {

        // Requires a non-null status; for example id 9 (SAFETY_CAR) returns EVENT_LIVE and id 4
        // (PODIUM) returns EVENT_FINISHED, while unlisted ids give -1.
        switch (getStatus().getId()) {
            case 0://upcoming
                return EVENT_COMING_UP;
            case 1:
                return EVENT_SCHEDULED;
            case 2://ongoing
            case BUILD_UP:
            case SAFETY_CAR:
            case FORMATION_LAP:
            case STOPPED:
                return EVENT_LIVE;
            case FINISHED:
            case PODIUM:
                return EVENT_FINISHED;
            case ABANDONED:
            case POSTPONED:
            case CANCELLED:
                return EVENT_OTHER;
        }
        return -1;
    }

    public F1Winner getWinner() {
        return winner;
    }

    public void setWinner(F1Winner winner) {
        this.winner = winner;
    }

    @Override
    public String getEventName() {
        // Requires name to be set; returns the short form, which Gson fills from the JSON key
        // short.
        return name.getShort();
    }

    @Override
    public String getWinnerName() {
        // With no winner this returns an empty string; a set winner must carry a driver name.
        if (getWinner() != null) {
            return getWinner().getDriverName().getSurname();
        }
        return "";
    }

    @Override
    public List<TVChannel> getTvChannels() {
        // A new single-entry list each call, with an empty network-model Name, so changes callers
        // make to it are not kept between calls.
        List<TVChannel> channelsList = new ArrayList<>();
        channelsList.add(new TVChannel(
            F1_CHANNEL_ID,
            new com.welravel.sportnews.network.model.Name(),
            F1_CHANNEL_EPG_ID
        ));
        return channelsList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        F1Event f1Event = (F1Event) o;

        if (isCurrent() != f1Event.isCurrent()) return false;
        if (getGuid() != null ? !getGuid().equals(f1Event.getGuid()) : f1Event.getGuid() != null)
            return false;
        if (getName() != null ? !getName().equals(f1Event.getName()) : f1Event.getName() != null)
            return false;
        if (getCircuit() != null ? !getCircuit().equals(f1Event.getCircuit()) : f1Event.getCircuit() != null)
            return false;
        if (getSubtitleString() != null ? !getSubtitleString().equals(f1Event.getSubtitleString())
            : f1Event.getSubtitleString() != null)
            return false;
        // Reached only when the earlier fields match; both statuses must be non-null here, and
        // only their ids are compared.
        if (getStatus().getId() != f1Event.getStatus().getId()) return false;
        return getFormattedDate() != null ? getFormattedDate().equals(f1Event.getFormattedDate())
            : f1Event.getFormattedDate() == null;

    }

    @Override
    public int hashCode() {
        // Combines guid, name, current, status, circuit, subtitle and formatted date with a 31
        // multiplier; with every field null and current false the result is 0.
        int result = getGuid() != null ? getGuid().hashCode() : 0;
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (isCurrent() ? 1 : 0);
        result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
        result = 31 * result + (getCircuit() != null ? getCircuit().hashCode() : 0);
        result = 31 * result + (getSubtitleString() != null ? getSubtitleString().hashCode() : 0);
        result = 31 * result + (getFormattedDate() != null ? getFormattedDate().hashCode() : 0);
        return result;
    }


}
