package com.fm.mxemail.utils;

import android.content.Context;

import com.fm.mxemail.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting, parsing and the date ranges of the list filters. Weeks start on Monday.
 * Ranges as text are "yyyy-MM-dd HH:mm:ss" from 00:00:00 of the first day to 23:59:59 of the
 * last; ranges as numbers are epoch milliseconds.
 */
public class TimeUtil {
    public static final String dateFormat = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    /** Year and month as the calendar reports them, "2024.3". */
    public static final String dateFormatYM = "yyyy.MM";
    /** The year followed by 年, e.g. "2024年". */
    public static final String dateFormatY = "yyyy年";
    public static final String dateFormatY_M = "yyyy-MM";
    public static final String dateFormatMDHMofChinese = "MM月dd日 HH:mm";
    /** Compact stamp for upload keys, "20240305142501". */
    public static final String dateFormatYMDHMS_f = "yyyyMMddHHmmss";

    private static final String SHANGHAI = "Asia/Shanghai";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String formatData(String format, long millis) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    /** As formatData, in Beijing time whatever the device's time zone. */
    public static String formatDataByShanghai(String format, long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone(SHANGHAI));
        return sdf.format(new Date(millis));
    }

    public static String getCurrentDate(String format) {
        return formatData(format, System.currentTimeMillis());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDay() {
        return getCurrentDate(dateFormatYMD);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDay2() {
        return getCurrentDate(dateFormatYMDHMS);
    }

    /** Now in Beijing time as "yyyy-MM-dd HH:mm:ss". */
    public static String getShanghaiCurrentDay() {
        return formatDataByShanghai(dateFormatYMDHMS, System.currentTimeMillis());
    }

    /** Yesterday as "yyyy-MM-dd". */
    public static String getYesterdayByCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        return getStringByFormat(calendar.getTime(), dateFormatYMD);
    }

    /** Parses the text with the pattern; null when it does not match. */
    public static Date getDateByFormat(String date, String format) {
        if (date == null || format == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** Epoch milliseconds of the text read with the pattern; null when it does not match. */
    public static Long getDatelongMills(String format, String date) {
        Date parsed = getDateByFormat(date, format);
        return parsed == null ? null : parsed.getTime();
    }

    public static String getStringByFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    public static String getStringByFormat(long millis, String format) {
        return formatData(format, millis);
    }

    /**
     * Reads the text with the pattern and writes it back with it, which pads the numbers:
     * ("2024-3", "yyyy-MM") gives "2024-03". Text that does not match comes back unchanged.
     */
    public static String getStringByFormat(String date, String format) {
        Date parsed = getDateByFormat(date, format);
        return parsed == null ? date : getStringByFormat(parsed, format);
    }

    /** As getStringByFormat with English month and day names whatever the app language. */
    public static String getStringByEnglishFormat(Date date, String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(date);
    }

    /**
     * Moves the date by amount of the Calendar field and formats it with the same pattern, e.g.
     * ("2024-03-05 10:00:00", dateFormatYMDHMS, Calendar.MINUTE, 10) gives "2024-03-05 10:10:00".
     * Text that does not match the pattern comes back unchanged.
     */
    public static String getStringByOffset(String date, String format, int calendarField, int amount) {
        Date parsed = getDateByFormat(date, format);
        if (parsed == null) {
            return date;
        }
        return getStringByFormat(getDateByOffset(parsed, calendarField, amount), format);
    }

    public static Date getDateByOffset(Date date, int calendarField, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(calendarField, amount);
        return calendar.getTime();
    }

    /**
     * The day that lies days after the date, as "yyyy-MM-dd". The date may carry a time
     * ("yyyy-MM-dd HH:mm[:ss]"); text that is no date gives "".
     */
    public static String getDateAfterDays(String date, int days) {
        if (StringUtil.isBlank(date)) {
            return "";
        }
        String day = date.trim();
        int space = day.indexOf(' ');
        if (space > 0) {
            day = day.substring(0, space);
        }
        Date parsed = getDateByFormat(day, dateFormatYMD);
        if (parsed == null) {
            return "";
        }
        return getStringByFormat(getDateByOffset(parsed, Calendar.DATE, days), dateFormatYMD);
    }

    /** Epoch milliseconds of the text read with the pattern; 0 when it does not match. */
    public static long getMillisecondByFormat(String value, String format) {
        Long millis = getDatelongMills(format, value);
        return millis == null ? 0 : millis;
    }

    /** 00:00:00.000 on the first day of the month that holds millis. */
    public static Date getMonthStartTime(long millis) {
        Calendar calendar = dayStart(millis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /** 23:59:59.999 on the last day of the month that holds millis. */
    public static Date getMonthEndTime(long millis) {
        Calendar calendar = dayStart(millis);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return dayEnd(calendar).getTime();
    }

    /** Week of the year of a "yyyy-MM-dd" date (weeks from Monday; the week holding 1 January is week 1). */
    public static int getWeekOfYear(String ymd) {
        Calendar calendar = weekCalendar();
        Date date = getDateByFormat(ymd, dateFormatYMD);
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /** Monday and Sunday ("yyyy-MM-dd") of the week holding the "yyyy-MM-dd" date. */
    public static String[] getWeekStartAndEnd(String ymd) {
        Calendar calendar = weekCalendar();
        Date date = getDateByFormat(ymd, dateFormatYMD);
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String start = getStringByFormat(calendar.getTime(), dateFormatYMD);
        calendar.add(Calendar.DATE, 6);
        return new String[]{start, getStringByFormat(calendar.getTime(), dateFormatYMD)};
    }

    /** The weekday of the date read with the pattern, e.g. "星期二"; "" when it cannot be read. */
    public static String getWeekNumber(Context context, String date, String format) {
        Date parsed = getDateByFormat(date, format);
        if (parsed == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        return weekName(context, calendar.get(Calendar.DAY_OF_WEEK));
    }

    /** Now plus days, formatted with the pattern. */
    public static String getNextDay(int days, String format) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return getStringByFormat(calendar.getTime(), format);
    }

    /**
     * How long ago then was, from two epoch-second values: "2天3小时", "5小时12分钟", "8分钟" (in the
     * app language); under a minute gives "刚刚".
     */
    public static String getDatePoor(Context context, long nowSeconds, long thenSeconds) {
        long diff = Math.max(0, nowSeconds - thenSeconds);
        long days = diff / (24 * 3600);
        long hours = diff % (24 * 3600) / 3600;
        long minutes = diff % 3600 / 60;
        String day = context.getString(R.string.time_unit_day);
        String hour = context.getString(R.string.time_unit_hour);
        String minute = context.getString(R.string.time_unit_minute);
        if (days > 0) {
            return days + day + hours + hour;
        }
        if (hours > 0) {
            return hours + hour + minutes + minute;
        }
        if (minutes > 0) {
            return minutes + minute;
        }
        return context.getString(R.string.time_just_now);
    }

    /**
     * Time of a post or comment: "刚刚", "5分钟前", "3小时前" (same day), "昨天 09:30", "03-05 09:30"
     * (this year), else "2023-03-05 09:30".
     */
    public static String getfriendlyTime2(Context context, long millis) {
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff >= 0 && diff < MINUTE) {
            return context.getString(R.string.time_just_now);
        }
        if (diff >= 0 && diff < HOUR) {
            return context.getString(R.string.time_minutes_ago, (int) (diff / MINUTE));
        }
        long todayStart = dayStart(now).getTimeInMillis();
        if (millis >= todayStart && diff >= 0) {
            return context.getString(R.string.time_hours_ago, (int) (diff / HOUR));
        }
        return dayAndTime(context, millis, false);
    }

    /**
     * Time of a chat message: "09:30" today, "昨天 09:30", the weekday and time within the last
     * week, "03-05 09:30" this year, else "2023-03-05 09:30".
     */
    public static String getfriendlyTime3(Context context, long millis) {
        long todayStart = dayStart(System.currentTimeMillis()).getTimeInMillis();
        if (millis >= todayStart && millis < todayStart + DAY) {
            return formatData("HH:mm", millis);
        }
        return dayAndTime(context, millis, true);
    }

    /**
     * ISO date-time text ("2024-03-05T10:20:30.000+08:00", "2024-03-05T02:20:30Z") as
     * "yyyy-MM-dd HH:mm:ss" in local time. Text without "T" comes back unchanged.
     */
    public static String convertDataForT(String s) {
        if (s == null) {
            return "";
        }
        String value = s.trim();
        if (value.indexOf('T') < 0) {
            return value;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX",
                "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm"};
        for (String pattern : patterns) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
            sdf.setLenient(false);
            try {
                return getStringByFormat(sdf.parse(value), dateFormatYMDHMS);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        // Unknown form: drop the zone and the fraction of a second.
        String plain = value.replace('T', ' ');
        int dot = plain.indexOf('.');
        if (dot > 0) {
            plain = plain.substring(0, dot);
        }
        return plain.length() > 19 ? plain.substring(0, 19) : plain;
    }

    public static long[] getTodayRange() {
        Calendar start = dayStart(System.currentTimeMillis());
        return millisRange(start, start);
    }

    public static long[] getYesterdayRange() {
        Calendar start = dayStart(System.currentTimeMillis());
        start.add(Calendar.DATE, -1);
        return millisRange(start, start);
    }

    public static long[] getThisWeekRange() {
        return millisRange(weekRange(0));
    }

    public static long[] getLastWeekRange() {
        return millisRange(weekRange(-1));
    }

    public static long[] getThisMonthRange() {
        return millisRange(monthRange(0, 1));
    }

    public static long[] getLastMonthRange() {
        return millisRange(monthRange(-1, 1));
    }

    public static long[] getThisQuarterRange() {
        return millisRange(quarterRange(0));
    }

    public static long[] getLastQuarterRange() {
        return millisRange(quarterRange(-1));
    }

    public static long[] getThisYearRange() {
        return millisRange(yearRange(0));
    }

    public static long[] getLastYearRange() {
        return millisRange(yearRange(-1));
    }

    public static String[] getLastWeekRangeStr() {
        return textRange(weekRange(-1));
    }

    public static String[] getCurrentWeekRangeStr() {
        return textRange(weekRange(0));
    }

    public static String[] getLastMonthRangeStr() {
        return textRange(monthRange(-1, 1));
    }

    public static String[] getCurrentMonthRangeStr() {
        return textRange(monthRange(0, 1));
    }

    /** From the same day three months ago to today. */
    public static String[] getLastThreeMonthsRangeStr() {
        Calendar end = dayStart(System.currentTimeMillis());
        Calendar start = (Calendar) end.clone();
        start.add(Calendar.MONTH, -3);
        return textRange(new Calendar[]{start, end});
    }

    /** January to June of this year. */
    public static String[] getFirstHalfYearRangeStr() {
        Calendar[] year = yearRange(0);
        Calendar end = (Calendar) year[0].clone();
        end.set(Calendar.MONTH, Calendar.JUNE);
        end.set(Calendar.DAY_OF_MONTH, 30);
        return textRange(new Calendar[]{year[0], end});
    }

    /** July to December of this year. */
    public static String[] getSecondHalfYearRangeStr() {
        Calendar[] year = yearRange(0);
        Calendar start = (Calendar) year[0].clone();
        start.set(Calendar.MONTH, Calendar.JULY);
        return textRange(new Calendar[]{start, year[1]});
    }

    public static String[] getCurrentYearRangeStr() {
        return textRange(yearRange(0));
    }

    public static String[] getLastYearRangeStr() {
        return textRange(yearRange(-1));
    }

    public static String[] getCurrentQuarterRange() {
        return textRange(quarterRange(0));
    }

    public static String[] getLastQuarterRangeStr() {
        return textRange(quarterRange(-1));
    }

    /** The last days days, today included: 30 gives 29 days ago to today. */
    public static String[] getLastDaysRange(int days) {
        Calendar end = dayStart(System.currentTimeMillis());
        Calendar start = (Calendar) end.clone();
        start.add(Calendar.DATE, -(Math.max(days, 1) - 1));
        return textRange(new Calendar[]{start, end});
    }

    private static String dayAndTime(Context context, long millis, boolean withWeekday) {
        Calendar today = dayStart(System.currentTimeMillis());
        long todayStart = today.getTimeInMillis();
        String time = formatData("HH:mm", millis);
        if (millis >= todayStart - DAY && millis < todayStart) {
            return context.getString(R.string.time_yesterday) + " " + time;
        }
        if (withWeekday && millis >= todayStart - 6 * DAY && millis < todayStart) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            return weekName(context, calendar.get(Calendar.DAY_OF_WEEK)) + " " + time;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        if (calendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return formatData("MM-dd HH:mm", millis);
        }
        return formatData(dateFormat, millis);
    }

    /** time_week1 is Monday ... time_week7 Sunday. */
    private static String weekName(Context context, int dayOfWeek) {
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                return context.getString(R.string.time_week1);
            case Calendar.TUESDAY:
                return context.getString(R.string.time_week2);
            case Calendar.WEDNESDAY:
                return context.getString(R.string.time_week3);
            case Calendar.THURSDAY:
                return context.getString(R.string.time_week4);
            case Calendar.FRIDAY:
                return context.getString(R.string.time_week5);
            case Calendar.SATURDAY:
                return context.getString(R.string.time_week6);
            default:
                return context.getString(R.string.time_week7);
        }
    }

    private static Calendar weekCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(1);
        return calendar;
    }

    private static Calendar dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** 23:59:59.999 of the calendar's day, as a new calendar. */
    private static Calendar dayEnd(Calendar day) {
        Calendar end = (Calendar) day.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        return end;
    }

    /** First and last day of the week offset weeks from this one. */
    private static Calendar[] weekRange(int offset) {
        Calendar start = weekCalendar();
        start.setTimeInMillis(dayStart(System.currentTimeMillis()).getTimeInMillis());
        start.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        start.add(Calendar.WEEK_OF_YEAR, offset);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DATE, 6);
        return new Calendar[]{start, end};
    }

    /** First and last day of months months starting offset months from this one. */
    private static Calendar[] monthRange(int offset, int months) {
        Calendar start = dayStart(System.currentTimeMillis());
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.add(Calendar.MONTH, offset);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MONTH, months);
        end.add(Calendar.DATE, -1);
        return new Calendar[]{start, end};
    }

    private static Calendar[] quarterRange(int offset) {
        Calendar now = Calendar.getInstance();
        int firstMonth = now.get(Calendar.MONTH) / 3 * 3;
        return monthRange(firstMonth - now.get(Calendar.MONTH) + offset * 3, 3);
    }

    private static Calendar[] yearRange(int offset) {
        Calendar start = dayStart(System.currentTimeMillis());
        start.set(Calendar.DAY_OF_YEAR, 1);
        start.add(Calendar.YEAR, offset);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.MONTH, Calendar.DECEMBER);
        end.set(Calendar.DAY_OF_MONTH, 31);
        return new Calendar[]{start, end};
    }

    private static long[] millisRange(Calendar[] days) {
        return millisRange(days[0], days[1]);
    }

    private static long[] millisRange(Calendar firstDay, Calendar lastDay) {
        return new long[]{firstDay.getTimeInMillis(), dayEnd(lastDay).getTimeInMillis()};
    }

    private static String[] textRange(Calendar[] days) {
        return new String[]{getStringByFormat(days[0].getTime(), dateFormatYMDHMS),
                getStringByFormat(dayEnd(days[1]).getTime(), dateFormatYMDHMS)};
    }
}
