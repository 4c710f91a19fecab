/*
 * Formats durations given in seconds as clock text and epoch milliseconds as yyyy-MM-dd dates.
 */
package com.nortarix.popplayer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeFormatter {
    private static final int sTimeZoneOffSet = Calendar.getInstance().get(Calendar.ZONE_OFFSET);


    /**
     * Zero or negative gives 00:00. Hours appear only from 3600 up and are not capped, so 59 gives
     * 00:59, 125 gives 02:05 and 3725 gives 01:02:05.
     */
    public static String formatDuration(long seconds) {

        if (seconds <= 0)
        {
            return "00:00";
        }
        if (seconds < 60)//it's in the unit of second
        {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        } else if (seconds < 60 * 60)//it's in the unit of minute
        {

            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } else//it's in the unit of hour
        {

            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
    }
    public static String formatDate(long timeInMs) {
        // Uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(timeInMs);
    }

}
