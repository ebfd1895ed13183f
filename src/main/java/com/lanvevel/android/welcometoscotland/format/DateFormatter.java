package com.lanvevel.android.welcometoscotland.format;

import android.content.Context;

import java.util.Date;

/**
 * Formats dates for display in the user's date format, e.g. "12 Jun 2016".
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static String formatDate(Context context, Date date) {
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date);
    }

    /**
     * Either date may be null, which gives the other date alone; two dates that format the same
     * give that date once; otherwise "start - end".
     */
    public static String formatDateRange(Context context, Date start, Date end) {
        if (start == null) {
            return formatDate(context, end);
        }
        if (end == null) {
            return formatDate(context, start);
        }
        String from = formatDate(context, start);
        String to = formatDate(context, end);
        return from.equals(to) ? from : from + " - " + to;
    }
}
