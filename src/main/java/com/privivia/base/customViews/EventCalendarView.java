package com.privivia.base.customViews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.privivia.base.R;
import com.privivia.base.databinding.RobotoCalendarDayOfTheMonthLayoutBinding;
import com.privivia.base.databinding.RobotoCalendarMonthLayoutBinding;
import com.privivia.base.databinding.RobotoCalendarViewLayoutBinding;
import com.privivia.base.databinding.RobotoCalendarWeekLayoutBinding;
import com.privivia.base.interfaces.EventCalendarListener;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A month calendar for the event screens: a title with the month and year between a previous and
 * a next button, the names of the weekdays, and six weeks of days. Under each day up to three
 * small circles mark how many events it has; the screens set them from the server's counts for
 * the month shown. Taps go to the EventCalendarListener: a day (its date at 00:00), the two
 * buttons (after the calendar has moved one month) and the month title.
 */
public class EventCalendarView extends LinearLayout {

    private static final int WEEKS = 6;
    private static final int DAYS_IN_WEEK = 7;

    /** Any day of the month shown; the selected day once one is chosen. */
    private final Calendar currentCalendar = Calendar.getInstance();
    @Nullable
    private Calendar selectedCalendar;
    @Nullable
    private EventCalendarListener eventCalendarListener;

    private RobotoCalendarMonthLayoutBinding monthBinding;
    private final RobotoCalendarDayOfTheMonthLayoutBinding[] dayBindings =
            new RobotoCalendarDayOfTheMonthLayoutBinding[WEEKS * DAYS_IN_WEEK];
    /** The three circles under each day, in the same order as dayBindings. */
    private final ImageView[][] dayCircles = new ImageView[WEEKS * DAYS_IN_WEEK][3];

    public EventCalendarView(@NonNull Context context) {
        super(context);
        init();
    }

    public EventCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EventCalendarView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout container = RobotoCalendarViewLayoutBinding.inflate(inflater, this, true).getRoot();

        monthBinding = RobotoCalendarMonthLayoutBinding.inflate(inflater, container, true);
        monthBinding.leftButton.setImageResource(R.drawable.ic_arrow_left);
        monthBinding.rightButton.setImageResource(R.drawable.ic_arrow_right);
        TextViewCompat.setTextAppearance(monthBinding.monthText, R.style.RobotoCalendarMonthText);
        monthBinding.leftButton.setOnClickListener(v -> {
            currentCalendar.add(Calendar.MONTH, -1);
            updateView();
            if (eventCalendarListener != null) {
                eventCalendarListener.onLeftButtonClick();
            }
        });
        monthBinding.rightButton.setOnClickListener(v -> {
            currentCalendar.add(Calendar.MONTH, 1);
            updateView();
            if (eventCalendarListener != null) {
                eventCalendarListener.onRightButtonClick();
            }
        });
        monthBinding.monthText.setOnClickListener(v -> {
            if (eventCalendarListener != null) {
                eventCalendarListener.onYearTextClick();
            }
        });

        addWeekDayNames(inflater, container);
        addDays(inflater, container);
        updateView();
    }

    /**
     * One row of short weekday names, starting at the locale's first day of the week.
     */
    private void addWeekDayNames(LayoutInflater inflater, LinearLayout container) {
        LinearLayout row = RobotoCalendarWeekLayoutBinding.inflate(inflater, container, true).daysContainer;
        row.setOrientation(HORIZONTAL);
        String[] weekDays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        int firstDayOfWeek = currentCalendar.getFirstDayOfWeek();
        for (int i = 0; i < DAYS_IN_WEEK; i++) {
            // Calendar numbers the days 1 (Sunday) to 7 (Saturday).
            int dayOfWeek = (firstDayOfWeek - 1 + i) % DAYS_IN_WEEK + 1;
            PoppinsRegularTextView dayName = new PoppinsRegularTextView(getContext());
            TextViewCompat.setTextAppearance(dayName, R.style.RobotoCalendarDayOfTheWeekText);
            dayName.setGravity(android.view.Gravity.CENTER);
            dayName.setText(weekDays[dayOfWeek].toUpperCase(Locale.getDefault()));
            row.addView(dayName, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void addDays(LayoutInflater inflater, LinearLayout container) {
        int circleSize = getResources().getDimensionPixelSize(R.dimen.roboto_calendar_circle_size);
        int[] circleColors = {
                R.color.roboto_calendar_circle,
                R.color.roboto_calendar_circle_1,
                R.color.roboto_calendar_circle_2
        };
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = RobotoCalendarWeekLayoutBinding.inflate(inflater, container, true).daysContainer;
            row.setOrientation(HORIZONTAL);
            for (int day = 0; day < DAYS_IN_WEEK; day++) {
                int index = week * DAYS_IN_WEEK + day;
                RobotoCalendarDayOfTheMonthLayoutBinding dayBinding =
                        RobotoCalendarDayOfTheMonthLayoutBinding.inflate(inflater, row, false);
                TextViewCompat.setTextAppearance(dayBinding.textView, R.style.RobotoCalendarDayOfTheMonthText);
                dayBinding.textView.setGravity(android.view.Gravity.CENTER);
                // Room under the number for the circles.
                dayBinding.getRoot().setPadding(0, 0, 0, circleSize * 2);

                LinearLayout circles = new LinearLayout(getContext());
                circles.setOrientation(HORIZONTAL);
                for (int c = 0; c < 3; c++) {
                    ImageView circle = new ImageView(getContext());
                    GradientDrawable dot = new GradientDrawable();
                    dot.setShape(GradientDrawable.OVAL);
                    dot.setColor(ContextCompat.getColor(getContext(), circleColors[c]));
                    circle.setImageDrawable(dot);
                    circle.setVisibility(GONE);
                    LinearLayout.LayoutParams circleParams = new LinearLayout.LayoutParams(circleSize, circleSize);
                    circleParams.setMargins(circleSize / 4, 0, circleSize / 4, 0);
                    circles.addView(circle, circleParams);
                    dayCircles[index][c] = circle;
                }
                RelativeLayout.LayoutParams circlesParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                circlesParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                circlesParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                circlesParams.bottomMargin = circleSize / 2;
                dayBinding.getRoot().addView(circles, circlesParams);

                dayBinding.getRoot().setOnClickListener(v -> onDayClicked(index, false));
                dayBinding.getRoot().setOnLongClickListener(v -> onDayClicked(index, true));
                row.addView(dayBinding.getRoot(),
                        new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                dayBindings[index] = dayBinding;
            }
        }
    }

    /**
     * The cell index of the month's first day: the number of cells before it in the first week.
     */
    private int getFirstDayIndex() {
        Calendar firstDay = (Calendar) currentCalendar.clone();
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        return (firstDay.get(Calendar.DAY_OF_WEEK) - firstDay.getFirstDayOfWeek() + DAYS_IN_WEEK)
                % DAYS_IN_WEEK;
    }

    /**
     * Redraws the title and the days for the month of currentCalendar. All circles are cleared;
     * the screens mark the new month's events again.
     */
    private void updateView() {
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        monthBinding.monthText.setText(monthFormat.format(currentCalendar.getTime()));

        int firstDayIndex = getFirstDayIndex();
        int daysInMonth = currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        int ringSize = getResources().getDimensionPixelSize(R.dimen.roboto_calendar_ring_size);

        for (int index = 0; index < dayBindings.length; index++) {
            RobotoCalendarDayOfTheMonthLayoutBinding dayBinding = dayBindings[index];
            for (ImageView circle : dayCircles[index]) {
                circle.setVisibility(GONE);
            }
            int dayOfMonth = index - firstDayIndex + 1;
            if (dayOfMonth < 1 || dayOfMonth > daysInMonth) {
                // Cells before the first and after the last day stay blank; a sixth week with no
                // day of the month is hidden.
                dayBinding.textView.setText("");
                dayBinding.textView.setBackground(null);
                dayBinding.getRoot().setEnabled(false);
                boolean rowHasDays = index - index % DAYS_IN_WEEK - firstDayIndex + 1 <= daysInMonth;
                ((View) dayBinding.getRoot().getParent()).setVisibility(rowHasDays ? VISIBLE : GONE);
                continue;
            }
            ((View) dayBinding.getRoot().getParent()).setVisibility(VISIBLE);
            dayBinding.getRoot().setEnabled(true);
            dayBinding.textView.setText(String.valueOf(dayOfMonth));

            if (isSameDay(selectedCalendar, dayOfMonth)) {
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(ContextCompat.getColor(getContext(),
                        R.color.roboto_calendar_selected_day_background));
                dayBinding.textView.setBackground(background);
                dayBinding.textView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.roboto_calendar_selected_day_font));
            } else if (isSameDay(today, dayOfMonth)) {
                GradientDrawable ring = new GradientDrawable();
                ring.setShape(GradientDrawable.OVAL);
                ring.setStroke(ringSize, ContextCompat.getColor(getContext(),
                        R.color.roboto_calendar_current_day_ring));
                dayBinding.textView.setBackground(ring);
                dayBinding.textView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.roboto_calendar_day_of_the_month_font));
            } else {
                dayBinding.textView.setBackground(null);
                dayBinding.textView.setTextColor(ContextCompat.getColor(getContext(),
                        R.color.roboto_calendar_day_of_the_month_font));
            }
        }
    }

    private boolean isSameDay(@Nullable Calendar calendar, int dayOfMonth) {
        return calendar != null
                && calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == dayOfMonth;
    }

    private boolean onDayClicked(int index, boolean isLongClick) {
        int dayOfMonth = index - getFirstDayIndex() + 1;
        Calendar clicked = (Calendar) currentCalendar.clone();
        clicked.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        clicked.set(Calendar.HOUR_OF_DAY, 0);
        clicked.set(Calendar.MINUTE, 0);
        clicked.set(Calendar.SECOND, 0);
        clicked.set(Calendar.MILLISECOND, 0);
        selectedCalendar = clicked;
        // Redrawing would clear the event circles, so only the day backgrounds are repainted.
        repaintKeepingCircles();
        if (eventCalendarListener != null) {
            if (isLongClick) {
                eventCalendarListener.onDayLongClick(clicked.getTime());
            } else {
                eventCalendarListener.onDayClick(clicked.getTime());
            }
        }
        return true;
    }

    private void repaintKeepingCircles() {
        int[][] visibility = new int[dayCircles.length][3];
        for (int i = 0; i < dayCircles.length; i++) {
            for (int c = 0; c < 3; c++) {
                visibility[i][c] = dayCircles[i][c].getVisibility();
            }
        }
        updateView();
        for (int i = 0; i < dayCircles.length; i++) {
            for (int c = 0; c < 3; c++) {
                dayCircles[i][c].setVisibility(visibility[i][c]);
            }
        }
    }

    /**
     * The cell index of a date in the month shown, or -1 when the date is in another month.
     */
    private int getIndexOfDate(@Nullable Date date) {
        if (date == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (calendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)
                || calendar.get(Calendar.MONTH) != currentCalendar.get(Calendar.MONTH)) {
            return -1;
        }
        return getFirstDayIndex() + calendar.get(Calendar.DAY_OF_MONTH) - 1;
    }

    private void markCircle(Date date, int circle) {
        int index = getIndexOfDate(date);
        if (index >= 0) {
            dayCircles[index][circle].setVisibility(VISIBLE);
        }
    }

    public void setEventCalendarListener(@Nullable EventCalendarListener eventCalendarListener) {
        this.eventCalendarListener = eventCalendarListener;
    }

    /**
     * Shows or hides the title row with the month and the two buttons.
     */
    public void showDateTitle(boolean show) {
        monthBinding.robotoCalendarDateTitleContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * The selected day, or a day of the month shown when none is selected.
     */
    public Date getDate() {
        return selectedCalendar != null ? selectedCalendar.getTime() : currentCalendar.getTime();
    }

    /**
     * Shows the month of date with that day selected; the event circles are cleared.
     */
    public void setDate(@NonNull Date date) {
        currentCalendar.setTime(date);
        selectedCalendar = (Calendar) currentCalendar.clone();
        updateView();
    }

    /** Marks the day with a first event circle; dates outside the month shown are skipped. */
    public void markCircleImage1(Date date) {
        markCircle(date, 0);
    }

    /** Marks the day with a second event circle. */
    public void markCircleImage2(Date date) {
        markCircle(date, 1);
    }

    /** Marks the day with a third event circle. */
    public void markCircleImage3(Date date) {
        markCircle(date, 2);
    }

    /** Removes every event circle of the day. */
    public void hidetCircle(Date date) {
        int index = getIndexOfDate(date);
        if (index >= 0) {
            for (ImageView circle : dayCircles[index]) {
                circle.setVisibility(GONE);
            }
        }
    }
}
