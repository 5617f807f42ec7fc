/*
 * Implements BltApi as one process-wide instance that getOrCreateApi builds on its first
 * successful call and getApi returns afterwards. The constructor creates a single BltTimeOffset
 * and shares it with BltTimeSource. Because both hold the same object, offsets set through
 * updateUniversalTime, enableUniversalTimeOverride or disableUniversalTimeOverride change what
 * getCalendar and getUniversalTimeMillis return. Formatters combine the region time zone with the
 * AM/PM strings from resources, and they do not apply any offset to the dates they are given.
 */
package com.sky.blt;

import android.content.Context;

import com.sky.blt.time.BltTimeOffset;
import com.sky.blt.time.BltTimeRepository;
import com.sky.blt.time.BltTimeSource;
import com.sky.blt.time.BltTimeZoneRepository;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Implementation of the BLT library
 * <p>
 * mBltTimeOffset contains the offset values to enable calculation of universal and override
 * time values.
 * <p>
 * mBltTimeRepository is providing us the system time reference, this is done by
 * using SystemClock.elapsedRealtime.
 * <p>
 * mBltTimeSource combines the offsets and the region timezone into a calendar
 * ready for use by the rest of BLT.
 * <p>
 * The region timezone is read from the blt_region_timezone string resource and the AM/PM values
 * used by the date formatters from the date_format_am_pm array resource
 */
public final class BltLibrary
implements BltApi
{

    /**
     * Stays null until getOrCreateApi assigns it; getApi and isInitialised only read it.
     */
    private static BltLibrary sInstance;

    /**
     * This same object is handed to mBltTimeSource, so offsets set here change its calendars.
     */
    private final BltTimeOffset mBltTimeOffset;
    private final BltTimeZoneRepository mBltTimeZoneRepository;
    private final BltTimeRepository mBltTimeRepository;
    private final BltTimeSource mBltTimeSource;
    /**
     * Loaded once at construction and applied to every formatter this instance creates.
     */
    private final String[] mAmPmStringArray;


    public BltLibrary(Context context, Long universalTimeMillis)
    {
        mBltTimeOffset = new BltTimeOffset();
        mBltTimeZoneRepository = new BltTimeZoneRepository(context);
        mBltTimeRepository = new BltTimeRepository();
        mBltTimeSource = new BltTimeSource(mBltTimeOffset, mBltTimeZoneRepository,
                                           mBltTimeRepository);
        // Seeds the universal offset; setTime ignores null, so only a non-null time sets it here.
        mBltTimeSource.setTime(universalTimeMillis);
        mAmPmStringArray = context.getResources().getStringArray(BltResourceIds.array.date_format_am_pm);
    }


    @Override
    public SimpleDateFormat getDateFormatter(String pattern, Locale locale)
    {
        final DateFormatSymbols symbols = new DateFormatSymbols(locale);
        // Replaces the locale's own AM/PM strings, so every locale shows the resource values.
        symbols.setAmPmStrings(mAmPmStringArray);

        final SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setDateFormatSymbols(symbols);
        // Uses the region zone rather than the device default, which matches the zone of
        // getCalendar.
        format.setTimeZone(mBltTimeZoneRepository.getTimeZone());

        return format;
    }


    @Override
    public SimpleDateFormat getDateFormatter(String pattern)
    {
        // With no locale given, the pattern is built against Locale.US.
        return getDateFormatter(pattern, Locale.US);
    }


    public static BltLibrary getApi()
    {
        // Reached when getOrCreateApi has not yet built an instance, for example after a call that
        // threw.
        if (sInstance == null)
        {
            throw new BltInitException(
            "BLT Library was not initialized properly. Did you call getOrCreateApi(Context context, Long serverTimeMillis)?");
        }
        return sInstance;
    }


    public static BltApi getOrCreateApi(Context context, Long serverTimeMillis)
    {
        BltLogger.log("getOrCreateApi() called with: context = 16842798");

        // Only the first successful call builds the instance. Later calls skip the null checks and
        // return it unchanged, even with a null context or time.
        if (!isInitialised())
        {
            BltLogger.log("initialising with: context = 16842798");
            if (context != null)
            {
                if (serverTimeMillis != null)
                {
                    sInstance = new BltLibrary(context, serverTimeMillis);
                }
                else
                {
                    // Throws before sInstance is set, so a later call can still initialise.
                    throw new IllegalStateException("universalTimeMillis is not set");
                }
            }
            else
            {
                throw new IllegalStateException("context is not set");
            }
        }

        return getApi();
    }


    public static boolean isInitialised()
    {
        return sInstance != null;
    }


    @Override
    public void disableUniversalTimeOverride()
    {
        mBltTimeOffset.setOverrideTimeOffsetMillis(null);
    }


    @Override
    public void enableUniversalTimeOverride(final Long universalTimeMillis)
    {
        if (universalTimeMillis != null)
        {
            // The override offset is taken against the current elapsed-time reference. If now() is
            // 5,000 and the time given is 1,000,000, the offset is 995,000, and a calendar read at
            // now() 6,000 shows 1,001,000.
            mBltTimeOffset.setOverrideTimeOffsetMillis(
                    mBltTimeSource.calculateUniversalTimeOffset(universalTimeMillis));
        }
        else
        {
            // A null time has the same effect as disableUniversalTimeOverride.
            disableUniversalTimeOverride();
        }
    }


    @Override
    public Calendar getCalendar()
    {
        // Uses the override offset when one is set, otherwise the universal offset, in the region
        // zone.
        return mBltTimeSource.getCalendar();
    }


    @Override
    public TimeZone getTimeZone()
    {
        return mBltTimeZoneRepository.getTimeZone();
    }


    @Override
    public long getUniversalTimeMillis()
    {
        // Always built from the universal offset, so an active override does not change this
        // value.
        return mBltTimeSource.getTimestampMillis();
    }


    @Override
    public void updateUniversalTime(final Long universalTimeMillis)
    {
        // A null time is ignored by setTime, so the previous offset stays in use.
        mBltTimeSource.setTime(universalTimeMillis);
    }
}
