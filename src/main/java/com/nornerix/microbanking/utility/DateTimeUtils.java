/*
 * Formats and converts date strings with SimpleDateFormat in Locale.US, so digits stay ASCII
 * whatever the device language.
 */
package com.nornerix.microbanking.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers working in the device's time zone.
 */
public class DateTimeUtils {

    /**
     * Today minus daysBack days, formatted with pattern.
     */
    public static String getPastDates(String pattern, int daysBack) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year as needed; 0 gives today and a negative value
        // gives a future day.
        calendar.add(Calendar.DAY_OF_YEAR, -daysBack);
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /**
     * Reformats date from fromPattern to toPattern; a date that does not match fromPattern is
     * returned unchanged.
     */
    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        try {
            // parse needs only a leading match and is lenient, so trailing text is ignored and an
            // overflowing day rolls into the next month.
            return new SimpleDateFormat(toPattern, Locale.US)
                    .format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
