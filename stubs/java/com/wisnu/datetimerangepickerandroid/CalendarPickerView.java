/*
 * Stand-in for the date-range calendar (com.wisnu.datetimerangepickerandroid.CalendarPickerView):
 * a scrolling list of month grids between a minimum and a maximum date (both inclusive) on which
 * the user picks dates.
 *
 * In RANGE mode the first tap selects a start date and the next tap on a later (or the same) day
 * completes the range; the listeners hear onDateSelected for each tap and, once a range is
 * complete, OnDateResolvedListener hears its first and last day. Tapping the pending start again
 * unselects it, and tapping a day before it unselects it and starts over from that day (both
 * reported through onDateUnselected). A tap after a complete range starts a new one. Dates selected
 * from code (selectDate, withSelectedDate) are shown but report nothing, and the next tap starts a
 * new range. In SINGLE mode, the default before inMode is called, each tap selects one date.
 */
package com.wisnu.datetimerangepickerandroid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE,
        RANGE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /**
     * Told the first and last day of each range the user completes. Callers implement whichever
     * form they need: the two single-date callbacks, or the pair.
     */
    public interface OnDateResolvedListener {
        default void onMinDateResolved(Date minDate) {
        }

        default void onMaxDateResolved(Date maxDate) {
        }

        default void onDateResolved(Date startDate, Date endDate) {
        }
    }

    /** Returned by init: sets the selection mode and the initially selected dates. */
    public class FluentInitializer {
        private FluentInitializer() {
        }

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            clearSelection();
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            selectDate(date, false);
            return this;
        }
    }

    private final MonthAdapter adapter = new MonthAdapter();
    private TimeZone timeZone = TimeZone.getDefault();
    private Locale locale = Locale.getDefault();
    private Calendar minDay;
    private Calendar maxDay;
    private final List<Calendar> months = new ArrayList<>();
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    /** Selected days at midnight, in order; in RANGE mode the first and last day of the range. */
    private final List<Calendar> selected = new ArrayList<>();
    /** The start the user tapped while a range waits for its end; null otherwise. */
    private Calendar pendingStart;
    private OnDateSelectedListener dateSelectedListener;
    private OnDateResolvedListener dateResolvedListener;

    private final int accentColor;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        accentColor = a.getColor(0, Color.rgb(0x21, 0x96, 0xF3));
        a.recycle();
        setDivider(null);
        setCacheColorHint(Color.TRANSPARENT);
        setAdapter(adapter);
    }

    public FluentInitializer init(Date minDate, Date maxDate) {
        return init(minDate, maxDate, TimeZone.getDefault());
    }

    public FluentInitializer init(Date minDate, Date maxDate, TimeZone zone) {
        if (minDate == null || maxDate == null) {
            throw new IllegalArgumentException("minDate and maxDate must not be null");
        }
        if (minDate.after(maxDate)) {
            throw new IllegalArgumentException("minDate must not be after maxDate");
        }
        timeZone = zone != null ? zone : TimeZone.getDefault();
        locale = Locale.getDefault();
        minDay = day(minDate);
        maxDay = day(maxDate);
        months.clear();
        Calendar month = (Calendar) minDay.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(maxDay)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        selectionMode = SelectionMode.SINGLE;
        clearSelection();
        return new FluentInitializer();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public void setOnDateResolvedListener(OnDateResolvedListener listener) {
        dateResolvedListener = listener;
    }

    /** Scrolls so that the month of date is at the top. */
    public void scrollToDate(Date date) {
        int index = monthIndex(day(date));
        if (index >= 0) setSelection(index);
    }

    /**
     * Selects date from code, replacing the current selection, and scrolls to it. Returns false,
     * changing nothing, for a date outside the calendar's range.
     */
    public boolean selectDate(Date date, boolean smoothScroll) {
        if (date == null || minDay == null) return false;
        Calendar d = day(date);
        if (!selectable(d)) return false;
        clearSelection();
        selected.add(d);
        adapter.notifyDataSetChanged();
        int index = monthIndex(d);
        // Jumps there even when asked to scroll smoothly: ListView's smooth scroll never ends under Robolectric (its
        // position scroller posts itself again on every frame).
        if (index >= 0) setSelection(index);
        return true;
    }

    public void clearSelectedDates() {
        clearSelection();
    }

    private void clearSelection() {
        selected.clear();
        pendingStart = null;
        adapter.notifyDataSetChanged();
    }

    /** A tap on a day of the grid. */
    private void onDayTapped(Calendar d) {
        if (!selectable(d)) return;
        if (selectionMode == SelectionMode.SINGLE) {
            selected.clear();
            selected.add(d);
            adapter.notifyDataSetChanged();
            if (dateSelectedListener != null) dateSelectedListener.onDateSelected(d.getTime());
            return;
        }
        if (pendingStart != null && !d.before(pendingStart) && !sameDay(d, pendingStart)) {
            Calendar start = pendingStart;
            pendingStart = null;
            selected.clear();
            selected.add(start);
            selected.add(d);
            adapter.notifyDataSetChanged();
            if (dateSelectedListener != null) dateSelectedListener.onDateSelected(d.getTime());
            if (dateResolvedListener != null) {
                dateResolvedListener.onMinDateResolved(start.getTime());
                dateResolvedListener.onMaxDateResolved(d.getTime());
                dateResolvedListener.onDateResolved(start.getTime(), d.getTime());
            }
            return;
        }
        Calendar previousStart = pendingStart;
        selected.clear();
        pendingStart = null;
        if (previousStart != null) {
            adapter.notifyDataSetChanged();
            if (dateSelectedListener != null) {
                dateSelectedListener.onDateUnselected(previousStart.getTime());
            }
            if (sameDay(previousStart, d)) return;
        }
        pendingStart = d;
        selected.add(d);
        adapter.notifyDataSetChanged();
        if (dateSelectedListener != null) dateSelectedListener.onDateSelected(d.getTime());
    }

    private boolean selectable(Calendar d) {
        return minDay != null && !d.before(minDay) && !d.after(maxDay);
    }

    private boolean isChosenDay(Calendar d) {
        for (Calendar s : selected) {
            if (sameDay(s, d)) return true;
        }
        return false;
    }

    private boolean inRange(Calendar d) {
        return selected.size() == 2 && d.after(selected.get(0)) && d.before(selected.get(1));
    }

    private int monthIndex(Calendar d) {
        for (int i = 0; i < months.size(); i++) {
            Calendar m = months.get(i);
            if (m.get(Calendar.YEAR) == d.get(Calendar.YEAR)
                    && m.get(Calendar.MONTH) == d.get(Calendar.MONTH)) {
                return i;
            }
        }
        return -1;
    }

    /** The day of date at midnight in the calendar's time zone. */
    private Calendar day(Date date) {
        Calendar c = Calendar.getInstance(timeZone, locale);
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView view = convertView instanceof MonthView
                    ? (MonthView) convertView : new MonthView(getContext());
            view.setMonth(months.get(position));
            return view;
        }
    }

    /** One month: its title, the weekday initials and the day grid. */
    private class MonthView extends View {
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;
        private Calendar month;

        MonthView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setMonth(Calendar month) {
            this.month = month;
            requestLayout();
            invalidate();
        }

        private int firstColumn() {
            Calendar first = (Calendar) month.clone();
            first.set(Calendar.DAY_OF_MONTH, 1);
            return (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        }

        private int rows() {
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            return (firstColumn() + days + 6) / 7;
        }

        private float titleHeight() {
            return 40 * density;
        }

        private float headerHeight() {
            return 24 * density;
        }

        private float cellHeight() {
            return 44 * density;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = Math.round(titleHeight() + headerHeight() + rows() * cellHeight() + 8 * density);
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (month == null) return;
            float cellWidth = getWidth() / 7f;
            float cellHeight = cellHeight();

            DateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", locale);
            titleFormat.setTimeZone(timeZone);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setTextSize(16 * density);
            textPaint.setColor(Color.DKGRAY);
            canvas.drawText(titleFormat.format(month.getTime()), getWidth() / 2f,
                    titleHeight() * 0.7f, textPaint);

            String[] weekdays = new DateFormatSymbols(locale).getShortWeekdays();
            textPaint.setTypeface(Typeface.DEFAULT);
            textPaint.setTextSize(12 * density);
            textPaint.setColor(Color.GRAY);
            int firstDay = month.getFirstDayOfWeek();
            for (int col = 0; col < 7; col++) {
                int weekday = (firstDay - 1 + col) % 7 + 1;
                canvas.drawText(weekdays[weekday], cellWidth * (col + 0.5f),
                        titleHeight() + headerHeight() * 0.7f, textPaint);
            }

            Calendar today = day(new Date());
            int column = firstColumn();
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            textPaint.setTextSize(14 * density);
            float radius = Math.min(cellWidth, cellHeight) * 0.42f;
            for (int dayOfMonth = 1; dayOfMonth <= days; dayOfMonth++) {
                int cell = column + dayOfMonth - 1;
                float cx = cellWidth * (cell % 7 + 0.5f);
                float cy = titleHeight() + headerHeight() + cellHeight * (cell / 7 + 0.5f);
                Calendar d = dayOf(dayOfMonth);
                boolean chosen = isChosenDay(d);
                if (inRange(d)) {
                    fillPaint.setColor((accentColor & 0x00FFFFFF) | 0x40000000);
                    canvas.drawRect(cx - cellWidth / 2f, cy - radius, cx + cellWidth / 2f, cy + radius,
                            fillPaint);
                }
                if (chosen) {
                    fillPaint.setColor(accentColor);
                    canvas.drawCircle(cx, cy, radius, fillPaint);
                }
                textPaint.setTypeface(sameDay(d, today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                textPaint.setColor(chosen ? Color.WHITE
                        : selectable(d) ? Color.BLACK : Color.LTGRAY);
                float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(dayOfMonth), cx, baseline, textPaint);
            }
        }

        private Calendar dayOf(int dayOfMonth) {
            Calendar d = (Calendar) month.clone();
            d.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            return d;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (month == null) return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
            if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
            float top = titleHeight() + headerHeight();
            if (event.getY() < top) return true;
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) ((event.getY() - top) / cellHeight());
            int dayOfMonth = row * 7 + Math.min(Math.max(col, 0), 6) - firstColumn() + 1;
            if (dayOfMonth >= 1 && dayOfMonth <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                performClick();
                onDayTapped(dayOf(dayOfMonth));
            }
            return true;
        }
    }
}
