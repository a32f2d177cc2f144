// Stand-in for haibin's CalendarView library (not served here): date arithmetic on its Calendar.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

public final class CalendarUtil {

    private CalendarUtil() {
    }

    /** A set-up Calendar for the given day (month 1-based; out-of-range days roll over). */
    public static Calendar create(int year, int month, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return from(c);
    }

    static Calendar from(java.util.Calendar c) {
        Calendar cal = new Calendar();
        cal.setYear(c.get(java.util.Calendar.YEAR));
        cal.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        cal.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        LunarCalendar.setupLunarCalendar(cal);
        return cal;
    }

    /** The day after {@code calendar}. */
    public static Calendar getNextCalendar(Calendar calendar) {
        return create(calendar.getYear(), calendar.getMonth(), calendar.getDay() + 1);
    }

    /** The day before {@code calendar}. */
    public static Calendar getPreCalendar(Calendar calendar) {
        return create(calendar.getYear(), calendar.getMonth(), calendar.getDay() - 1);
    }

    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** The 42 days (6 weeks from Sunday) a month page shows. */
    static List<Calendar> monthPage(int year, int month) {
        Calendar first = create(year, month, 1);
        List<Calendar> days = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar c = create(year, month, 1 - first.getWeek() + i);
            c.setCurrentMonth(c.getYear() == year && c.getMonth() == month);
            days.add(c);
        }
        return days;
    }

    /** The 7 days, Sunday first, of the week holding {@code day}. */
    static List<Calendar> weekPage(Calendar day) {
        List<Calendar> days = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            Calendar c = create(day.getYear(), day.getMonth(), day.getDay() - day.getWeek() + i);
            c.setCurrentMonth(true);
            days.add(c);
        }
        return days;
    }
}
