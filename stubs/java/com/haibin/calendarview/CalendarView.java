// Stand-in for haibin's CalendarView library (not served here): a month calendar. It shows a row of
// weekday names over a page of days drawn by a MonthView (or a WeekView while its CalendarLayout is
// shrunk); the page classes can be set in code or, in a layout, by class name through the app
// attributes month_view and week_view. A tap selects a day (default mode) or the start and then the
// end of a range (range mode); a horizontal fling or scrollToNext/Pre turns the page, and the
// listeners are told. showYearSelectLayout shows the twelve months of a year to pick one from.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    public interface OnCalendarInterceptListener {
        /** True keeps {@code calendar} from being selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        /** First the start day (isEnd false), then the end day (isEnd true). */
        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        /** isClick is false when the selection moved with the page rather than by a tap. */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        /** month is 1-based. */
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    public interface OnYearViewChangeListener {
        /** isClose is false when the year view opens, true when it closes. */
        void onYearViewChange(boolean isClose);
    }

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;

    private final LinearLayout weekBar;
    private final FrameLayout pageFrame;
    private final LinearLayout yearView;
    private final TextView[] monthCells = new TextView[12];

    private Class<?> monthViewClass = MonthView.class;
    private Class<?> weekViewClass = WeekView.class;
    private BaseView page;

    private Calendar today;
    private int shownYear;
    private int shownMonth;
    private Calendar weekAnchor;
    private int yearViewYear;
    private boolean weekMode;
    private boolean rangeMode;
    private Calendar selected;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private Map<String, Calendar> schemes = new HashMap<>();

    private OnCalendarInterceptListener interceptListener;
    private OnCalendarRangeSelectListener rangeSelectListener;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnWeekChangeListener weekChangeListener;
    private OnViewChangeListener viewChangeListener;
    private OnYearViewChangeListener yearViewChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        today = todayCalendar();
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        selected = today;
        weekAnchor = today;

        weekBar = new LinearLayout(context);
        // The weekday row, like the pages, always starts on Sunday here; the library can start the
        // week on Sunday, Monday or Saturday.
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int i = 1; i <= 7; i++) {
            TextView t = new TextView(context);
            t.setText(names[i]);
            t.setGravity(Gravity.CENTER);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            t.setTextColor(0xFF909399);
            weekBar.addView(t, new LayoutParams(0, dp(32), 1f));
        }
        addView(weekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pageFrame = new FrameLayout(context);
        addView(pageFrame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        yearView = buildYearView(context);
        yearView.setVisibility(GONE);
        addView(yearView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Only month_view and week_view are read from the layout; this stub ignores the library's
        // other attributes, such as its colours and text sizes.
        if (attrs != null) {
            Class<?> m = pageClass(attrs.getAttributeValue(APP_NS, "month_view"));
            Class<?> w = pageClass(attrs.getAttributeValue(APP_NS, "week_view"));
            if (m != null) {
                monthViewClass = m;
            }
            if (w != null) {
                weekViewClass = w;
            }
        }
        rebuildPage();
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private Class<?> pageClass(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            return Class.forName(name, false, getContext().getClassLoader());
        } catch (ClassNotFoundException e) {
            Log.w("CalendarView", "no page class " + name);
            return null;
        }
    }

    private static Calendar todayCalendar() {
        return CalendarUtil.from(java.util.Calendar.getInstance());
    }

    // ---- pages

    private void rebuildPage() {
        Class<?> type = weekMode ? weekViewClass : monthViewClass;
        BaseView view;
        try {
            view = (BaseView) type.getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("page class needs a public (Context) constructor: " + type, e);
        }
        view.mDelegate = this;
        pageFrame.removeAllViews();
        pageFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page = view;
        refreshPage();
    }

    private void refreshPage() {
        page.setItems(weekMode ? CalendarUtil.weekPage(weekAnchor) : CalendarUtil.monthPage(shownYear, shownMonth));
    }

    /** The month page class: a MonthView (default mode) or RangeMonthView (range mode) subclass. */
    public void setMonthView(Class<?> cls) {
        monthViewClass = cls;
        if (!weekMode) {
            rebuildPage();
        }
    }

    /** The week page class: a WeekView or RangeWeekView subclass. */
    public void setWeekView(Class<?> cls) {
        weekViewClass = cls;
        if (weekMode) {
            rebuildPage();
        }
    }

    /** Switches between the month page and the week page (CalendarLayout's expand/shrink). */
    void setWeekMode(boolean week) {
        if (week == weekMode) {
            return;
        }
        weekMode = week;
        Calendar anchor = selected != null && selected.getYear() == shownYear && selected.getMonth() == shownMonth
                ? selected : CalendarUtil.create(shownYear, shownMonth, 1);
        weekAnchor = anchor;
        rebuildPage();
        if (viewChangeListener != null) {
            viewChangeListener.onViewChange(!week);
        }
    }

    boolean isWeekMode() {
        return weekMode;
    }

    Calendar withScheme(Calendar day) {
        day.clearScheme();
        day.mergeScheme(schemes.get(day.toString()));
        return day;
    }

    boolean isSelected(Calendar day) {
        if (!rangeMode) {
            return day.equals(selected);
        }
        if (rangeStart == null) {
            return false;
        }
        if (rangeEnd == null) {
            return day.equals(rangeStart);
        }
        return day.compareTo(rangeStart) >= 0 && day.compareTo(rangeEnd) <= 0;
    }

    // ---- navigation

    private void showMonth(int year, int month, boolean moveSelection) {
        int oldYear = shownYear;
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        if (!weekMode) {
            refreshPage();
        }
        if (changed) {
            if (monthChangeListener != null) {
                monthChangeListener.onMonthChange(year, month);
            }
            if (year != oldYear && yearChangeListener != null) {
                yearChangeListener.onYearChange(year);
            }
            if (moveSelection && !rangeMode) {
                Calendar day = today.getYear() == year && today.getMonth() == month ? today : CalendarUtil.create(year, month, 1);
                select(day, false);
            }
        }
    }

    private void showWeek(Calendar anchor) {
        weekAnchor = anchor;
        refreshPage();
        if (weekChangeListener != null) {
            weekChangeListener.onWeekChange(CalendarUtil.weekPage(anchor));
        }
        Calendar first = CalendarUtil.weekPage(anchor).get(0);
        showMonth(first.getYear(), first.getMonth(), false);
    }

    private void turn(int delta) {
        if (yearView.getVisibility() == VISIBLE) {
            int year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, yearViewYear + delta));
            if (year != yearViewYear) {
                yearViewYear = year;
                markYearView();
                if (yearChangeListener != null) {
                    yearChangeListener.onYearChange(year);
                }
            }
            return;
        }
        if (weekMode) {
            Calendar anchor = CalendarUtil.create(weekAnchor.getYear(), weekAnchor.getMonth(), weekAnchor.getDay() + 7 * delta);
            if (anchor.getYear() >= MIN_YEAR && anchor.getYear() <= MAX_YEAR) {
                showWeek(anchor);
            }
            return;
        }
        Calendar first = CalendarUtil.create(shownYear, shownMonth + delta, 1);
        if (first.getYear() >= MIN_YEAR && first.getYear() <= MAX_YEAR) {
            showMonth(first.getYear(), first.getMonth(), true);
        }
    }

    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored here, as in scrollToNext: the page changes at once, without the
        // library's animated scroll.
        turn(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        turn(1);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false, true);
    }

    /** Shows the page of that day; in default mode also selects it (telling the listener if asked). */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        // smoothScroll is ignored here too; the page is swapped at once rather than scrolled.
        Calendar target = CalendarUtil.create(year, month, day);
        if (weekMode) {
            weekAnchor = target;
            refreshPage();
        }
        showMonth(target.getYear(), target.getMonth(), false);
        if (!rangeMode) {
            selected = target;
            if (invokeListener && selectListener != null) {
                selectListener.onCalendarSelect(withScheme(CalendarUtil.create(year, month, day)), false);
            }
        }
        page.invalidate();
    }

    /** Brings the calendar back to today's date after the date has changed. */
    public void updateCurrentDate() {
        Calendar now = todayCalendar();
        if (!now.equals(today)) {
            today = now;
            refreshPage();
        }
    }

    // ---- selection

    /** Called by a page when a day is tapped. */
    void onDayClick(Calendar day) {
        Calendar tapped = withScheme(CalendarUtil.create(day.getYear(), day.getMonth(), day.getDay()));
        if (interceptListener != null && interceptListener.onCalendarIntercept(tapped)) {
            interceptListener.onCalendarInterceptClick(tapped, true);
            return;
        }
        if (tapped.getYear() < MIN_YEAR || tapped.getYear() > MAX_YEAR) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(tapped);
            }
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarSelectOutOfRange(tapped);
            }
            return;
        }
        if (!weekMode && (tapped.getYear() != shownYear || tapped.getMonth() != shownMonth)) {
            showMonth(tapped.getYear(), tapped.getMonth(), false);
        }
        if (rangeMode) {
            if (rangeStart == null || rangeEnd != null || tapped.compareTo(rangeStart) < 0) {
                rangeStart = tapped;
                rangeEnd = null;
                selected = tapped;
                page.invalidate();
                if (rangeSelectListener != null) {
                    rangeSelectListener.onCalendarRangeSelect(tapped, false);
                }
            } else {
                rangeEnd = tapped;
                selected = tapped;
                page.invalidate();
                if (rangeSelectListener != null) {
                    rangeSelectListener.onCalendarRangeSelect(tapped, true);
                }
            }
        } else {
            select(tapped, true);
        }
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        page.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(withScheme(CalendarUtil.create(day.getYear(), day.getMonth(), day.getDay())), isClick);
        }
    }

    /** The selected day (today until another is chosen; the last tapped day in range mode). */
    public Calendar getSelectedCalendar() {
        return withScheme(CalendarUtil.create(selected.getYear(), selected.getMonth(), selected.getDay()));
    }

    public void setSelectRangeMode() {
        rangeMode = true;
        rangeStart = null;
        rangeEnd = null;
        page.invalidate();
    }

    public void setSelectDefaultMode() {
        rangeMode = false;
        rangeStart = null;
        rangeEnd = null;
        page.invalidate();
    }

    /** Selects a range in range mode, telling the range listener its start and its end. */
    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        if (!rangeMode) {
            return;
        }
        Calendar s = withScheme(CalendarUtil.create(startYear, startMonth, startDay));
        Calendar e = withScheme(CalendarUtil.create(endYear, endMonth, endDay));
        if (e.compareTo(s) < 0) {
            return;
        }
        rangeStart = s;
        rangeEnd = null;
        selected = s;
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(s, false);
        }
        rangeEnd = e;
        selected = e;
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(e, true);
        }
        page.invalidate();
    }

    public void clearSelectRange() {
        rangeStart = null;
        rangeEnd = null;
        page.invalidate();
    }

    /** Marks days: each value's schemes show on the day its key (Calendar.toString()) names. */
    public void setSchemeDate(Map<String, Calendar> map) {
        schemes = map == null ? new HashMap<String, Calendar>() : map;
        page.invalidate();
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    // ---- year view

    private LinearLayout buildYearView(Context context) {
        // The year view here is a plain grid of month names, four rows of three, where the library
        // shows pages of small month calendars for each year.
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        String[] names = new DateFormatSymbols().getShortMonths();
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                final int month = row * 3 + col + 1;
                TextView t = new TextView(context);
                t.setText(names[month - 1]);
                t.setGravity(Gravity.CENTER);
                t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                t.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickMonth(month);
                    }
                });
                monthCells[month - 1] = t;
                line.addView(t, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            grid.addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        return grid;
    }

    private void markYearView() {
        for (int i = 0; i < 12; i++) {
            boolean current = yearViewYear == shownYear && i + 1 == shownMonth;
            monthCells[i].setTextColor(current ? Color.WHITE : 0xFF303133);
            monthCells[i].setBackgroundColor(current ? BaseView.ACCENT : Color.TRANSPARENT);
        }
    }

    /** Shows the twelve months of {@code year} in place of the days. */
    public void showYearSelectLayout(int year) {
        yearViewYear = Math.max(MIN_YEAR, Math.min(MAX_YEAR, year));
        markYearView();
        weekBar.setVisibility(GONE);
        pageFrame.setVisibility(GONE);
        yearView.setVisibility(VISIBLE);
        if (yearViewChangeListener != null) {
            yearViewChangeListener.onYearViewChange(false);
        }
    }

    private void pickMonth(int month) {
        yearView.setVisibility(GONE);
        weekBar.setVisibility(VISIBLE);
        pageFrame.setVisibility(VISIBLE);
        if (yearViewChangeListener != null) {
            yearViewChangeListener.onYearViewChange(true);
        }
        if (weekMode) {
            weekAnchor = CalendarUtil.create(yearViewYear, month, 1);
        }
        showMonth(yearViewYear, month, false);
        if (!rangeMode) {
            select(CalendarUtil.create(yearViewYear, month, 1), false);
        }
    }

    // ---- listeners

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewChangeListener = listener;
    }

    public void setOnYearViewChangeListener(OnYearViewChangeListener listener) {
        yearViewChangeListener = listener;
    }
}
