/*
 * Wraps a date string from the server and converts it to and from Date using one shared
 * "yyyy-MM-dd HH:mm:ss" pattern in the device's default locale.
 */
package com.p3.bewoplaner.model.common;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.p3.bewoplaner.model.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Timestamp {

    @SerializedName("date")
    public String date;

    /**
     * Shared by every instance and by the static formatter, so parsing and formatting always use
     * the same pattern.
     */
    private static SimpleDateFormat sFullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public Timestamp(String date) {
        this.date = date;
    }

    /**
     * Returns null when the string does not match the pattern. The parse error is logged under the
     * Message class's simple name.
     */
    public Date getTimestamp() {
        Date date = null;
        try {
            date = sFullDateFormat.parse(this.date);
        } catch (ParseException e) {
            Log.e(Message.class.getSimpleName(), e.getMessage(), e);
        }
        return date;
    }

    /**
     * Converts in the opposite direction from the instance method, giving a string that
     * getTimestamp can parse back.
     */
    public static String getTimestamp(Date date) {
        return sFullDateFormat.format(date);
    }
}
