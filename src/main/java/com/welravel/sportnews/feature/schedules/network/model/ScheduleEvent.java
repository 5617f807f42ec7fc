/*
 * Holds one schedule entry: its status, start and end text, channels, guid, display strings and a
 * row type. getStartDate and formatDateSchedulesList parse the SkyDate start and end text with the
 * pattern from getDateFormat, so rowType must be set before they are called. compareTo orders
 * events for sorting, while equals and hashCode look only at status. Subclasses override
 * getTypeOfStatus, getEventName, getWinnerName and getTvChannels to supply sport-specific values.
 */
package com.welravel.sportnews.feature.schedules.network.model;

import android.text.SpannableStringBuilder;

import com.welravel.digitalcontentsdk.core.logging.Logger;
import com.welravel.digitalcontentsdk.core.logging.LogLevel;
import com.welravel.sportnews.network.model.SkyDate;
import com.welravel.sportnews.network.model.TVChannel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScheduleEvent implements Comparable<ScheduleEvent> {

    /**
     * Display categories returned by getTypeOfStatus; ids outside the mapped ones give -1 instead.
     */
    public static final int EVENT_SCHEDULED = 0;
    public static final int EVENT_FINISHED = 1;
    public static final int EVENT_LIVE = 2;
    public static final int EVENT_OTHER = 3;
    public static final int EVENT_COMING_UP = 4;
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String SECONDARY_DATE_FORMAT = "dd-MM-yyyy";
    private static final String TAG = ScheduleEvent.class.getName();
    /**
     * Compared against F1_ROW in getDateFormat to choose the date pattern; the row codes are
     * declared at the bottom of the class.
     */
    protected int rowType;
    protected SkyDate date;
    Status status;
    private int id;
    private String formattedDate;
    private List<TVChannel> tvChannels;
    private String guid;
    private SpannableStringBuilder subtitleString;

    public ScheduleEvent(int rowType) {
        this.rowType = rowType;
    }

    public int getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public List<TVChannel> getTvChannels() {
        return tvChannels;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getTypeOfStatus() {

        // Requires a non-null status; ids 0, 1 and 2 map to coming up, scheduled and other, and
        // any other id gives -1.
        switch (getStatus().getId()) {
            case 0://upcoming
                return EVENT_COMING_UP;
            case 1:
                return EVENT_SCHEDULED;
            case 2:
                return EVENT_OTHER;
        }
        return -1;
    }

    public String getEventFinishedString() {
        return null;
    }

    public String getEventName() {
        return null;
    }

    public String getWinnerName() {
        return null;
    }

    public SkyDate getDate() {
        return date;
    }

    public void setDate(SkyDate date) {
        this.date = date;
    }

    public long getStartDate() {
        Date startDate;
        try {
            // Returns epoch milliseconds for the start text; a parse failure gives 0, so such
            // events sort as if they started at the epoch.
            startDate = new SimpleDateFormat(getDateFormat(), Locale.getDefault()).parse(getDate().start);
            if(startDate != null){
                return startDate.getTime();
            } else {
                return 0;
            }
        }catch (ParseException e){
            return 0;
        }
    }

    public SpannableStringBuilder getSubtitleString() {
        return subtitleString;
    }

    public void setSubtitleString(SpannableStringBuilder subtitleString) {
        this.subtitleString = subtitleString;
    }

    public String getDateFormat() {
        // Example: an F1Event has rowType 1, so it gets dd-MM-yyyy; a row with rowType 2 gets the
        // zoned DATE_FORMAT pattern.
        return getRowType() == F1_ROW ? SECONDARY_DATE_FORMAT : DATE_FORMAT;
    }

    public String formatDateSchedulesList(){
        SimpleDateFormat parserSDF = new SimpleDateFormat(getDateFormat(), Locale.getDefault());
        // Both start as the current time; if parsing throws, a value not yet parsed keeps it, and
        // because end is parsed first, a bad end leaves start at the current time too.
        Date end = new Date();
        Date start = new Date();

        try {
            end = parserSDF.parse(getDate().end);
            start = parserSDF.parse(getDate().start);
        } catch (ParseException e) {
            Logger.log(LogLevel.ERROR, TAG, "formatDateSchedulesList", "Exception: %s", e.getMessage());
        }

        // The result reads day and month of the start, a dash, then day, month and year of the
        // end, so only the end carries the year; month names follow the default locale.
        String startDate =  new SimpleDateFormat("dd MMM", Locale.getDefault()).format(start);
        String endDate= new SimpleDateFormat(" - dd MMM yyyy", Locale.getDefault()).format(end);
        return startDate + endDate;
    }

    public int getRowType() {
        return rowType;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScheduleEvent that = (ScheduleEvent) o;

        // Equal when both statuses are equal or both null; no other field is compared, and
        // hashCode hashes the same status.
        return !(getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null);
    }

    @Override
    public int hashCode() {
        return getStatus() != null ? getStatus().hashCode() : 0;
    }

    @Override
    public int compareTo(ScheduleEvent scheduleEvent) {
        // Orders by start time, then id, then guid (null first), so the order is consistent.
        int byStart = Long.compare(getStartDate(), scheduleEvent.getStartDate());
        // Example: start times of 1000 and 2000 ms return -1 here and id is never consulted.
        if (byStart != 0) {
            return byStart;
        }
        int byId = Integer.compare(id, scheduleEvent.id);
        if (byId != 0) {
            return byId;
        }
        if (guid == null) {
            return scheduleEvent.guid == null ? 0 : -1;
        }
        return scheduleEvent.guid == null ? 1 : guid.compareTo(scheduleEvent.guid);
    }

    /**
     * Source-retention marker for row type values; it has no members and is not kept in the
     * compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScheduleRowType {
    }

    /**
     * Row codes stored in rowType; F1Event passes F1_ROW to the constructor.
     */
    public static final int COMING_UP_ROW = 0;
    public static final int F1_ROW = 1;
    public static final int GOLF_ROW = 2;

}
