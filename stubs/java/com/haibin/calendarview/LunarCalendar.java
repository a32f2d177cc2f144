// Stand-in for haibin's CalendarView library (not served here): fills the derived fields of a day
// (weekday, weekend, leap year, today). The Chinese lunar date the original also computes is left
// out: nothing in this app reads it.
package com.haibin.calendarview;

public class LunarCalendar {

    private LunarCalendar() {
    }

    public static void setupLunarCalendar(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        int week = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        calendar.setWeek(week);
        calendar.setWeekend(week == 0 || week == 6);
        int y = calendar.getYear();
        calendar.setLeapYear((y % 4 == 0 && y % 100 != 0) || y % 400 == 0);
        java.util.Calendar now = java.util.Calendar.getInstance();
        calendar.setCurrentDay(now.get(java.util.Calendar.YEAR) == y
                && now.get(java.util.Calendar.MONTH) + 1 == calendar.getMonth()
                && now.get(java.util.Calendar.DAY_OF_MONTH) == calendar.getDay());
    }
}
