package cn.seldarix.pony.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the app. The server and the pickers use "yyyy-MM-dd" for days and
 * "yyyy-MM-dd HH:mm:ss" for times (the pickers may leave month, day, hour and minute unpadded,
 * which parsing accepts); the screens show "MM月dd日" style texts.
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_TIME_NO_SECONDS = "yyyy-MM-dd HH:mm";
    private static final long HOUR = 60 * 60 * 1000L;
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** A time text with or without seconds. */
    private static Date parseTime(String text) {
        Date date = parse(DAY_TIME, text);
        return date != null ? date : parse(DAY_TIME_NO_SECONDS, text);
    }

    private static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** "yyyy-MM-dd", e.g. "2018-05-01". */
    public static String convertDate(Date date) {
        return format(DAY, date);
    }

    /** Parses "yyyy-MM-dd"; null when the text is not a day. */
    public static Date strToDate(String date) {
        return parse(DAY, date);
    }

    /** Parses "yyyy-MM-dd HH:mm"; null when the text does not match. */
    public static Date convertLongStr2ShortWithOutSeconds(String dateTime) {
        return parse(DAY_TIME_NO_SECONDS, dateTime);
    }

    /** Seconds since 1970 of the text read with the given pattern, as text; "0" if it does not parse. */
    public static String date2TimeStamp(String date, String pattern) {
        Date parsed = parse(pattern, date);
        return parsed == null ? "0" : String.valueOf(parsed.getTime() / 1000);
    }

    public static boolean isToday(Date date) {
        return date != null && format(DAY, date).equals(format(DAY, new Date()));
    }

    public static Date tomorrow(Date date) {
        return addDays(date, 1);
    }

    public static Date dayAfterTomorrow(Date date) {
        return addDays(date, 2);
    }

    /** "05月01日". */
    public static String convert2HotelShowDate(Date date) {
        return format("MM月dd日", date);
    }

    /** "05-01". */
    public static String convert2HotelShowDateInList(Date date) {
        return format("MM-dd", date);
    }

    /** "周一" … "周日". */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Today as "yyyy-MM-dd". */
    public static String getLong2Str() {
        return getLong2Str(System.currentTimeMillis());
    }

    /** The day of the given milliseconds as "yyyy-MM-dd". */
    public static String getLong2Str(long millis) {
        return format(DAY, new Date(millis));
    }

    /**
     * The day of the given milliseconds, read six hours later, as "yyyy-MM-dd". A day picked as
     * its midnight stays the same day even if the value was shifted by a time-zone or
     * daylight-saving hour.
     */
    public static String getLong2StrWithSixHours(long millis) {
        return getLong2Str(millis + 6 * HOUR);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** Server time "yyyy-MM-dd HH:mm:ss" as "05月01日 14:30"; other texts come back unchanged. */
    public static String convertStr2Short(String dateTime) {
        Date date = parseTime(dateTime);
        return date == null ? dateTime : format("MM月dd日 HH:mm", date);
    }

    /** Server time "yyyy-MM-dd HH:mm:ss" as "05月01日 周二 14:30"; other texts come back unchanged. */
    public static String convertStr2ShortWithWeek(String dateTime) {
        Date date = parseTime(dateTime);
        return date == null ? dateTime : format("MM月dd日", date) + " " + getWeekOfDate(date) + " " + format("HH:mm", date);
    }

    /** The day part of "yyyy-MM-dd HH:mm:ss". */
    public static String removeHms(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        String trimmed = dateTime.trim();
        int space = trimmed.indexOf(' ');
        return space < 0 ? trimmed : trimmed.substring(0, space);
    }

    /**
     * True when the time ("yyyy-MM-dd HH:mm:ss" or without seconds) is less than limitHours
     * hours from now, past times included: such a trip cannot be booked any more. A text that is
     * not a time gives false.
     */
    public static boolean isBetweenLimitTime(String dateTime, int limitHours) {
        Date date = parseTime(dateTime);
        return date != null && date.getTime() < System.currentTimeMillis() + limitHours * HOUR;
    }

    /** The same lead-time check for the overseas (Japan) car services. */
    public static boolean isBetweenJPServiceLimitTime(String dateTime, int limitHours) {
        return isBetweenLimitTime(dateTime, limitHours);
    }
}
