/*
 * Puts an event into the device calendar in three steps. First, addNewCalendarEvent parses the
 * start and end times and decides whether the event is all-day. Next, checkAndAddCalendarAccount
 * finds the app's local calendar by account name, or creates it as a sync adapter when it is
 * missing. Last, the event row is inserted, and then a reminder row is inserted against the id of
 * the new event. The event must exist before the reminder, because the reminder needs that id.
 * Every failure is logged and reported as false or -1, never thrown.
 */
package com.fm.mxemail.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes meeting invitations into the system calendar. Needs READ_CALENDAR and WRITE_CALENDAR.
 */
public class CalendarReminderUtils {
    private static final String ACCOUNT_NAME = "MXEmail";
    private static final String CALENDAR_NAME = "MXEmail";
    private static final String CALENDAR_DISPLAY_NAME = "MXEmail";

    /**
     * Adds an event and its reminder. Times are "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or
     * "yyyy-MM-dd" (a date without time gives an all-day event). rRule is an iCalendar repeat
     * rule, blank for a single event. The reminder fires remindMinutes before the start.
     *
     * @return false when the times cannot be read or the calendar refuses the event
     */
    public static boolean addNewCalendarEvent(Context context, String startTime, String endTime, String title,
                                              String description, String location, String rRule, long remindMinutes) {
        // With no context there is no resolver to write through.
        if (context == null) {
            return false;
        }
        Date start = parse(startTime);
        Date end = parse(endTime);
        // Only the start is required; a bad or missing end is repaired below.
        if (start == null) {
            LG.e("addNewCalendarEvent: bad start time " + startTime);
            return false;
        }
        // A trimmed start of ten or fewer characters can only be the date-only form, so it marks
        // an all-day event.
        boolean allDay = startTime.trim().length() <= 10;
        // The end is replaced when it is missing, before the start, or (for all-day) not after it.
        // The fallback is start plus one day, or start plus one hour for a timed event.
        if (end == null || end.before(start) || (allDay && !end.after(start))) {
            end = new Date(start.getTime() + (allDay ? 24L * 60 * 60 * 1000 : 60L * 60 * 1000));
        }
        // A negative id means the calendar could be neither found nor created.
        long calendarId = checkAndAddCalendarAccount(context);
        if (calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title == null ? "" : title);
        event.put(CalendarContract.Events.DESCRIPTION, description == null ? "" : description);
        event.put(CalendarContract.Events.EVENT_LOCATION, location == null ? "" : location);
        event.put(CalendarContract.Events.DTSTART, start.getTime());
        if (StringUtil.isBlank(rRule)) {
            event.put(CalendarContract.Events.DTEND, end.getTime());
        } else {
            // A repeating event carries a duration instead of an end.
            event.put(CalendarContract.Events.RRULE, rRule);
            // The duration is written in seconds and is at least 1. For example, a 90-minute gap
            // gives "P5400S".
            event.put(CalendarContract.Events.DURATION, "P" + Math.max(1, (end.getTime() - start.getTime()) / 1000) + "S");
        }
        event.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
        // An all-day event uses UTC, matching parse, which reads a date-only value as midnight
        // UTC.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, allDay ? "UTC" : TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        ContentResolver resolver = context.getContentResolver();
        Uri eventUri;
        try {
            // insert can throw when the calendar permissions are missing; that case returns false
            // instead of crashing.
            eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        } catch (SecurityException | IllegalArgumentException e) {
            LG.e("addNewCalendarEvent: " + e.getMessage());
            return false;
        }
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The reminder is linked by the numeric id taken from the end of the returned event Uri.
        reminder.put(CalendarContract.Reminders.EVENT_ID, android.content.ContentUris.parseId(eventUri));
        reminder.put(CalendarContract.Reminders.MINUTES, remindMinutes);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If this insert fails, the result is false, but the event already inserted is not
        // removed.
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    /**
     * Tries the patterns from longest to shortest and returns the first exact match, or null.
     */
    private static Date parse(String time) {
        if (StringUtil.isBlank(time)) {
            return null;
        }
        String value = time.trim();
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            // Non-lenient parsing rejects out-of-range fields such as month 13, where lenient
            // parsing would roll them over.
            format.setLenient(false);
            // A pattern length of 10 identifies the date-only pattern.
            if (pattern.length() == 10) {
                // An all-day event is stored at midnight UTC.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                // The length check stops a shorter pattern from accepting a longer value by
                // parsing only its prefix. For example, "yyyy-MM-dd" would otherwise read a value
                // that includes a time.
                if (value.length() == pattern.length()) {
                    return format.parse(value);
                }
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    /** The id of the app's own calendar, made on first use; -1 when it cannot be made. */
    private static long checkAndAddCalendarAccount(Context context) {
        // Looking up before creating lets repeated calls reuse one calendar instead of adding a
        // new one each time.
        long id = findCalendarAccount(context);
        if (id >= 0) {
            return id;
        }
        return addCalendarAccount(context);
    }

    private static long findCalendarAccount(Context context) {
        String selection = CalendarContract.Calendars.ACCOUNT_NAME + "=? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + "=?";
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, selection,
                new String[]{ACCOUNT_NAME, CalendarContract.ACCOUNT_TYPE_LOCAL}, null)) {
            // When several calendars match, the id of the first row is used.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (SecurityException e) {
            LG.e("findCalendarAccount: " + e.getMessage());
        }
        return -1;
    }

    private static long addCalendarAccount(Context context) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAY_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF1977FA);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        // Local calendars can only be created by a sync adapter.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        try {
            Uri result = context.getContentResolver().insert(uri, values);
            // The new calendar's id is parsed from the Uri that insert returns.
            return result == null ? -1 : android.content.ContentUris.parseId(result);
        } catch (SecurityException | IllegalArgumentException e) {
            LG.e("addCalendarAccount: " + e.getMessage());
            return -1;
        }
    }
}
