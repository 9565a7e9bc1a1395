/*
 * Formats timestamps for display with three SimpleDateFormat instances in the default locale:
 * day-month-year, hour-minute, and day-month. Each instance is created lazily on first use and
 * then kept. toHourOrDateFormatHour picks hour-minute when the timestamp falls on the current
 * calendar day and day-month otherwise.
 */
package com.p3.bewoplaner.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Class with methods for date related things.
 */
public abstract class DateUtils {

    private static DateFormat sDayOfYearFormat;
    private static DateFormat sHourDateFormat;
    private static DateFormat sDayFormat;

    private DateUtils()
    {
    }

    public static String toDayOfYearString(final Date pDate) {

        // The locale is read only when the format is first created, so a later change of the
        // default locale does not affect the cached format.
        if (sDayOfYearFormat == null) {
            sDayOfYearFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        }

        return sDayOfYearFormat.format(pDate);
    }

    public static String toHourFormatHour(long pTimestamp) {
        if (sHourDateFormat == null) {
            sHourDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }

        return sHourDateFormat.format(new Date(pTimestamp));
    }

    /**
     * Example in an English locale: a timestamp from today at 14:05 gives "14:05", while one from
     * 3 March on any other day gives "03 March".
     */
    public static String toHourOrDateFormatHour(long pTimestamp) {

        final String result;

        if(isToday(pTimestamp)) {
            result = toHourFormatHour(pTimestamp);
        } else {
            if (sDayFormat == null) {
                sDayFormat = new SimpleDateFormat("dd MMMM", Locale.getDefault());
            }

            result = sDayFormat.format(new Date(pTimestamp));
        }

        return result;
    }

    private static boolean isToday(final long pTimestamp) {
        final Calendar messageDate = Calendar.getInstance();
        messageDate.setTimeInMillis(pTimestamp);
        final Calendar now = Calendar.getInstance();

        messageDate.set(Calendar.MONTH, messageDate.get(Calendar.MONTH));

        // Day, month and year must all match the current date, so the same calendar day in another
        // year does not count as today.
        return messageDate.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH) &&
               messageDate.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
               messageDate.get(Calendar.YEAR) == now.get(Calendar.YEAR);

    }




}
