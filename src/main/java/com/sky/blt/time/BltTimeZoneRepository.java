/*
 * Reads the blt_region_timezone string from the context on every getTimeZone call and converts it
 * with TimeZone.getTimeZone, which yields GMT for an unrecognised id.
 */
package com.sky.blt.time;

import android.content.Context;

import com.sky.blt.BltResourceIds;

import java.util.TimeZone;

/**
 * Runtime timezone provision
 */
public class BltTimeZoneRepository {

    private Context mContext;

    public BltTimeZoneRepository(Context context) {
        mContext = context;
    }

    public TimeZone getTimeZone() {
        return TimeZone.getTimeZone(mContext.getString(BltResourceIds.string.blt_region_timezone));
    }
}
