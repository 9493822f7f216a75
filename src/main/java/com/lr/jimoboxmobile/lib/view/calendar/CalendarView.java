/*
 * Draws a tappable calendar grid of up to six rows of seven day cells and reports updates, taps
 * and the first cell size to a CalendarListener. In month mode buildMonthCells lays out the days
 * of currentDate's month after the leading blank cells; in week mode buildWeekCells fills one row
 * with the seven days before currentDate.day. next, previous, setMode and setMonth change
 * currentDate and rebuild through refresh, while onTouchEvent maps a tap to a cell and
 * onCellClicked toggles its selection. mode and currentDate are static, so every instance reads
 * and changes the same values. Today highlighting in month mode depends on setTodayYearMonth and
 * setToday.
 */
package com.lr.jimoboxmobile.lib.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lr.jimoboxmobile.lib.view.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * custom calendar view
 * 1.customise the whole draw
 * 2.add listener for the event
 */
public class CalendarView extends View {
    private static final String TAG = "CalendarView";

    //days every week
    private static final int DAYS_PER_WEEK = 7;
    // how many rows every month
    private static final int WEEK_ROWS = 6;

    /**
     * Set only by the four-argument constructor; every callback is guarded against null.
     */
    private CalendarListener listener;

    private int viewWidth;
    private int viewHeight;
    private int cellWidth;
    private float cellHeight;

    /**
     * Indexed by row; week mode keeps only row 0 and sets the rest to null, and month mode leaves
     * null cells before the first day and after the last.
     */
    private WeekRow[] weekRows = new WeekRow[WEEK_ROWS];

    private Paint textPaint;
    private Paint strokePaint;
    private Paint fillPaint;
    private Typeface lightTypeface;
    private Typeface boldTypeface;

    /**
     * Static, so a date moved by one view's next or previous is the date every instance builds
     * from.
     */
    private static CalendarDate currentDate;

    /**
     * A copy of the tapped cell, made in onCellClicked, that holds the same CalendarDate object as
     * the grid cell it came from.
     */
    private DayCell selectedCell;

    /**
     * These stay 0 until setTodayYearMonth and setToday are called, so no month cell is marked
     * TODAY before then.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;

    private float downX;
    private float downY;

    /**
     * Platform distance a finger may move and still count as a tap.
     */
    private int touchSlop;

    /**
     * Makes onCellSizeChanged fire for the first size only.
     */
    private boolean sizeInitialized;

    private static final int WEEK_LENGTH = 7;

    // 半课的天集合
    private List<Integer> halfCheckDays;
    // 逾期天的的集合
    private List<Integer> overdueDays;

    /**
     * Replaced in initView by the circle_radius dimension in pixels; it shrinks the small marker
     * dots drawn under a cell's number.
     */
    private int circleRadius = 3;

    /**
     * Static and shared; the int constructor and setMode write it, with 0 meaning MODE_MONTH and 1
     * meaning MODE_WEEK.
     */
    private static int mode;

    //current mode of the calendarview
    public static final int MODE_MONTH = 0;
    public static final int MODE_WEEK = 1;

    public CalendarView(Context context) {
        super(context);
        initView(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * mode and listener are assigned before initView, so the first build uses the requested mode
     * and any today callback from buildWeekCells reaches the listener.
     */
    public CalendarView(Context context, int mode, CalendarListener listener) {
        super(context);
        CalendarView.mode = mode;
        this.listener = listener;
        initView(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int row = 0; row < WEEK_ROWS; row++) {
            // Null rows, such as rows 1 to 5 in week mode, are skipped.
            if (weekRows[row] != null) weekRows[row].draw(canvas);
        }
    }

    /**
     * Loads the two Montserrat typefaces from assets, sets up the blue stroke and fill paints,
     * reads the touch slop and dot radius, and then builds the first grid through resetDate.
     */
    private void initView(Context context) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "Montserrat-Light.otf");
        boldTypeface = Typeface.createFromAsset(context.getAssets(), "Montserrat-Bold.otf");
        textPaint.setTypeface(lightTypeface);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(getResources().getColor(R.color.background_blue_color));
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getResources().getColor(R.color.background_blue_color));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        circleRadius = (int) (getResources().getDimension(R.dimen.circle_radius));
        resetDate();
    }

    // reset the date and rebuild it
    private void resetDate(){
        // Month mode takes a fresh CalendarDate from CalendarUtil's current values and week mode
        // takes CalendarUtil.today(); either one replaces the static date for every instance.
        if (mode == 0){
            currentDate = new CalendarDate();
        }else if (mode == 1){
            currentDate = CalendarUtil.today();
        }
        if (mode == MODE_WEEK) {
            buildWeekCells();
        } else {
            buildMonthCells();
        }
    }

    // size changed reset the cell size and text size
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Each cell is a seventh of the width and a sixth of the height, both by integer division:
        // a 700 by 600 view gives 100 by 100.
        cellWidth = viewWidth / 7;
        cellHeight = viewHeight / 6;
        if (!sizeInitialized) {
            if (listener != null) listener.onCellSizeChanged(cellWidth);
            sizeInitialized = true;
        }
        //text size dp -> px
        float textSize = dpToPx(15, getContext());
        textPaint.setTextSize(textSize);
    }

    // listener the finger event
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the view receiving the gesture after ACTION_DOWN,
        // so ACTION_UP arrives here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float offsetX = event.getX() - downX;
                float offsetY = event.getY() - downY;
                // A tap counts only if the finger moved less than touchSlop on both axes; the cell
                // comes from the down position, so at cellWidth 100 a tap at x 250 is column 2.
                if (Math.abs(offsetX) < touchSlop && Math.abs(offsetY) < touchSlop) {
                    int touchedColumn = (int) (downX / cellWidth);
                    int touchedRow = (int) (downY / cellHeight);
                    onCellClicked(touchedColumn, touchedRow);
                }
                break;
        }
        return true;
    }

    // cell click,refresh the cell and listener for the outside
    private void onCellClicked(int column, int row) {
        // Touches past the grid, such as row 6 from the bottom edge, are ignored.
        if (column >= 7 || row >= 6) return;
        // Blank month cells and the rows that week mode leaves out are null and ignore taps.
        if (weekRows[row] == null || weekRows[row].cells[column] == null) return;
        DayCell lastSelectedCell = selectedCell;
        // The old selection goes back into the grid only when the grid still shows its date at its
        // position. It stays selected only when the same cell is tapped again, so the toggle below
        // turns it off.
        if (lastSelectedCell != null && weekRows[lastSelectedCell.row] != null
                && weekRows[lastSelectedCell.row].cells[lastSelectedCell.column] != null
                && CalendarUtil.isSameMonth(weekRows[lastSelectedCell.row].cells[lastSelectedCell.column].date, lastSelectedCell.date)
                && weekRows[lastSelectedCell.row].cells[lastSelectedCell.column].date.day == lastSelectedCell.date.day) {
            weekRows[lastSelectedCell.row].cells[lastSelectedCell.column] = lastSelectedCell;
            if (lastSelectedCell.row != row || lastSelectedCell.column != column) {
                lastSelectedCell.selected = false;
            }
        }

        // The copy shares the grid cell's CalendarDate, so the weekIndex set below is seen through
        // both.
        selectedCell = new DayCell(weekRows[row].cells[column].date,
                weekRows[row].cells[column].state,
                weekRows[row].cells[column].column,
                weekRows[row].cells[column].row);
        CalendarDate date = weekRows[row].cells[column].date;
        date.weekIndex = column;
        // A second tap on a selected cell clears the selection but keeps its state; a first tap
        // sets CLICK_DAY, which replaces TODAY, HELF_CLICK or OVERDUE until the grid is rebuilt.
        if (weekRows[row].cells[column].selected) {
            weekRows[row].cells[column].selected = false;
            selectedCell.selected = false;
        } else {
            weekRows[row].cells[column].state = DayState.CLICK_DAY;
            weekRows[row].cells[column].selected = true;
            selectedCell.selected = true;
        }
        // The listener gets the grid cell, not the selectedCell copy.
        if (listener != null) listener.onDayClick(date, weekRows[row].cells[column]);
        invalidate();
    }

    /**
     * Rebuilds the grid for the current mode and then passes the shared date to onCalendarUpdated;
     * it does not call invalidate itself.
     */
    private void refresh() {
        if(mode == 0){
            buildMonthCells();
        }else if (mode == 1){
            buildWeekCells();
        }
        if (listener != null) listener.onCalendarUpdated(currentDate, this);
    }

    /**
     * weekCell date init
     */

    private void buildWeekCells() {
        // Fills only row 0, with the seven days before currentDate.day: the loop walks columns 6
        // down to 0 and decrements the day before each cell. With day 3 and a 31-day previous
        // month, columns 0 to 6 get 27, 28, 29, 30 and 31 of the previous month, then 1 and 2.
        int lastNumDays = CalendarUtil.daysInMonth(currentDate.year, currentDate.month - 1);
        weekRows[0] = new WeekRow(0);
        for (int row = 1; row < WEEK_ROWS; row++) {
            weekRows[row] = null;
        }

        int today = currentDate.day;
        boolean inPreviousMonth = false;

        for (int i = WEEK_LENGTH - 1; i >= 0; i--) {
            today--;
            // Once the count drops below 1 it restarts at the previous month's length, and every
            // remaining, lower column stays in the previous month.
            if (today < 1) {
                today = lastNumDays;
                inPreviousMonth = true;
            }
            CalendarDate date = CalendarDate.withDay(currentDate, today);
            // withDay copied the current month, so previous-month days are moved back one month
            // here, with January wrapping to December of the year before.
            if (inPreviousMonth) {
                if (date.month == 1) {
                    date.month = 12;
                    date.year--;
                } else {
                    date.month--;
                }
            }
            // Today's cell is set up as if tapped: the grid gets a CLICK_DAY cell, selectedCell
            // gets a TODAY copy, and the listener receives onDayClick during the build.
            if (CalendarUtil.isToday(date)) {
                selectedCell = new DayCell(date, DayState.TODAY, i, 0);
                date.weekIndex = i;
                weekRows[0].cells[i] = new DayCell(date, DayState.CLICK_DAY, i, 0);
                if (listener != null) listener.onDayClick(date,weekRows[0].cells[i]);
            } else {
                weekRows[0].cells[i] = new DayCell(date, DayState.CURRENT_MONTH_DAY, i, 0);
            }

        }
    }

    /**
     * monthCell date init
     */
    private void buildMonthCells() {
        // firstDayWeek is the count of leading blank cells; the cell at position p = row * 7 +
        // column holds day p - firstDayWeek + 1 when that lies in the month, and null otherwise.
        // With 3 blanks and 30 days, positions 3 to 32 are filled, so row 0 shows days 1 to 4 and
        // row 4 ends at day 30.
        int today = todayDay;
        CalendarUtil.daysInMonth(currentDate.year, currentDate.month - 1);
        int currMonthDays = CalendarUtil.daysInMonth(currentDate.year, currentDate.month);
        int firstDayWeek = CalendarUtil.firstWeekday(currentDate.year, currentDate.month);
        boolean currMonthIsToday = currentDate.year == todayYear && currentDate.month == todayMonth;
        int cellCount = 0;
        // Read pointers into halfCheckDays and overdueDays; each one advances only when its
        // current entry matches, so both lists must be in ascending day order: [5, 12] marks 5 and
        // 12, but [12, 5] marks only 12.
        int helfCount = 0;
        int overCount = 0;

        for (int row = 0; row < WEEK_ROWS; row++) {
            weekRows[row] = new WeekRow(row);
            for (int column = 0; column < DAYS_PER_WEEK; column++) {
                int positionInCal = row * DAYS_PER_WEEK + column;
                if(positionInCal < firstDayWeek){
                    weekRows[row].cells[column] = null;
                }
                else if(positionInCal >= firstDayWeek + currMonthDays){
                    weekRows[row].cells[column] = null;
                }

                else{
                    cellCount++;
                    weekRows[row].cells[column] = new DayCell(CalendarDate.withDay(currentDate, cellCount),
                            DayState.CURRENT_MONTH_DAY, column, row);
                    if (halfCheckDays != null && halfCheckDays.size() > helfCount && weekRows[row].cells[column] != null &&
                            weekRows[row].cells[column].date.getDay() == halfCheckDays.get(helfCount)) {
                        weekRows[row].cells[column].state = DayState.HELF_CLICK;
                        helfCount++;
                    }
                    // Runs after the half check, so a day in both lists ends up OVERDUE, although
                    // the half pointer has still moved past it.
                    if (overdueDays != null && overdueDays.size() > overCount && weekRows[row].cells[column] != null && weekRows[row].cells[column].date.getDay() == overdueDays.get(overCount)) {
                        weekRows[row].cells[column].state = DayState.OVERDUE;
                        overCount++;
                    }
                    // Today replaces the cell outright with a fresh TODAY cell, dropping any half
                    // or overdue state set above; draw adds the half dot back to TODAY cells from
                    // halfCheckDays.
                    if (currMonthIsToday && cellCount == today) {
                        CalendarDate date = CalendarDate
                                .withDay(currentDate, cellCount);
                        date.weekIndex = column;
                        weekRows[row].cells[column] = new DayCell(date,
                                DayState.TODAY, column, row);
                    }

                }
            }

        }
    }

    /**
     * Drops the half-check list, then rebuilds and redraws for the current mode.
     */
    public void clearHalfCheckDays() {
        halfCheckDays = null;
        refresh();
        invalidate();
    }

    /**
     * Resets the shared date to now as well as rebuilding, so any navigation is lost.
     */
    public void reload() {
        resetDate();
        invalidate();
    }

    /**
     * Writes the static mode, so every instance switches.
     */
    public void setMode(int mode){
        CalendarView.mode = mode;
        if(mode == MODE_MONTH){
            clearHalfCheckDays();
        }else if(mode == MODE_WEEK){
            // firstWeekday is the count of leading blanks, so 8 - index is the day in column 0 of
            // the second row, and the week grid shows the seven days before it, which is the
            // month's first row. With 3 blanks the day becomes 5, and the row shows three days of
            // the previous month and then 1 to 4.
            int index = CalendarUtil.firstWeekday(CalendarView.currentDate.year, CalendarView.currentDate.month);
            currentDate.day = 8 - index;
            clearHalfCheckDays();
        }
    }

    public void next() {
        // Month mode leaves the day as it is; week mode moves it seven days forward.
        if(mode == MODE_MONTH){
            if (currentDate.month == 12) {
                currentDate.month = 1;
                currentDate.year++;
            } else {
                currentDate.month++;
            }
        }else if (mode == MODE_WEEK){
            int maxDayOfCurrentMonth = CalendarUtil.daysInMonth(currentDate.year,currentDate.month);
            // Past the month end the day carries over into the next month: day 28 of a 30-day
            // month becomes day 5.
            if(currentDate.day + WEEK_LENGTH > maxDayOfCurrentMonth){
                if (currentDate.month == 12) {
                    currentDate.month = 1;
                    currentDate.year++;
                } else {
                    currentDate.month++;
                }
                currentDate.day = WEEK_LENGTH - maxDayOfCurrentMonth + currentDate.day;
            }else{
                currentDate.day += WEEK_LENGTH;
            }
        }
        refresh();
    }

    public void previous() {
        if(mode == MODE_MONTH){
            if (currentDate.month == 1) {
                currentDate.month = 12;
                currentDate.year--;
            } else {
                currentDate.month--;
            }
        }else if(mode == MODE_WEEK){
            // Measured again after the month changes, so this is the length of the earlier month.
            // Day 3 after a 30-day month becomes 30 - 7 + 3 = 26.
            int maxDayOfCurrentMonth = CalendarUtil.daysInMonth(currentDate.year,currentDate.month);
            if(currentDate.day - WEEK_LENGTH < 1){
                if (currentDate.month == 1) {
                    currentDate.month = 12;
                    currentDate.year--;
                } else {
                    currentDate.month--;
                }
                maxDayOfCurrentMonth = CalendarUtil.daysInMonth(currentDate.year,currentDate.month);
                currentDate.day = maxDayOfCurrentMonth - WEEK_LENGTH + currentDate.day;
            }else{
                currentDate.day -= WEEK_LENGTH;
            }
            Log.i(TAG, "leftSilde" + currentDate.toString());
        }
        refresh();
    }

    /**
     * Parses a "yyyy-MM" string into the shared date's year and month; the day stays as it was.
     */
    public void setMonth(String month) {
        if (currentDate == null) {
            currentDate = new CalendarDate();
        }
        Calendar c = Calendar.getInstance();
        DateFormat write = new SimpleDateFormat("yyyy-MM");
        try {
            // If parsing fails the exception is only printed and c still holds the present time,
            // so the present year and month are used.
            c.setTime(write.parse(month));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        currentDate.year = c.get(Calendar.YEAR);
        // Calendar counts months from 0, hence the + 1.
        currentDate.month = c.get(Calendar.MONTH) + 1;
        //清楚上次的数据,防止有上次的数据
        if (halfCheckDays != null){
            // The list is cleared in place, so the object passed to setHalfCheckDays or
            // setCheckedDays is itself emptied.
            halfCheckDays.clear();
        }
        overdueDays = null;

        refresh();
    }

    public void setHalfCheckDays(List<Integer> helfCheckDays) {
        // Keeps the caller's list reference; this method always builds the month layout and
        // repaints, whatever the mode, and sends no onCalendarUpdated.
        this.halfCheckDays = helfCheckDays;
        buildMonthCells();
        invalidate();
    }

    public void setCheckedDays(List<Integer> helfCheckDays, List<Integer> overdueDays) {
        // Like setHalfCheckDays but also stores the overdue list; buildMonthCells matches both in
        // ascending order.
        this.halfCheckDays = helfCheckDays;
        this.overdueDays = overdueDays;
        buildMonthCells();
        invalidate();
    }

    public void setTodayYearMonth(int year, int month) {
        // buildMonthCells uses these to find today's cell and draw uses them to bold a clicked
        // today; the month counts from 1, as CalendarDate.month does.
        this.todayYear = year;
        this.todayMonth = month;
    }

    public void setToday(int day) {
        // Takes effect at the next build.
        this.todayDay = day;
    }

    // week item
    class WeekRow {
        /**
         * One grid row of seven cells, with null for an empty day.
         */
        public int index;
        public DayCell[] cells = new DayCell[7];

        WeekRow(int index) {
            this.index = index;
        }

        public void draw(Canvas canvas) {
            for (int i = 0; i < cells.length; i++) {
                if (cells[i] != null) {
                    cells[i].draw(canvas);
                }
            }
        }
    }

    //calendar state
    public enum DayState {
        /**
         * The state picks the decoration in DayCell.draw; PAST_MONTH_DAY and NEXT_MONTH_DAY fall
         * to the default case and draw no circle.
         */
        CURRENT_MONTH_DAY,
        PAST_MONTH_DAY,
        NEXT_MONTH_DAY,
        TODAY,
        CLICK_DAY,
        HELF_CLICK,
        OVERDUE
    }

    // current date'cell
    public class DayCell {
        /**
         * The builders and onCellClicked change these public fields in place.
         */
        public DayState state;
        public CalendarDate date;
        public int column;
        public int row;
        public boolean selected;

        public DayCell(CalendarDate date, DayState state, int column, int row) {
            this.date = date;
            this.state = state;
            this.column = column;
            this.row = row;
        }

        public void draw(Canvas canvas) {
            Rect ret = new Rect();
            ret.left = cellWidth * column;
            ret.top = cellWidth * (row + 1);
            ret.right = cellWidth * (column + 1);
            ret.bottom = cellWidth * row;

            // The switch draws each state's marker; for a selected cell it also decides the text
            // colour, while other cells have their text colour and typeface set again after it.
            switch (state) {
                case CURRENT_MONTH_DAY:
                    textPaint.setColor(getResources().getColor(R.color.black));
                    break;
                case TODAY:
                    textPaint.setColor(getResources().getColor(R.color.background_blue_color));
                    break;
                case HELF_CLICK:
                    //画圆点标志课程的一半
                    textPaint.setColor(getResources().getColor(R.color.black));
                    fillPaint.setColor(getResources().getColor(R.color.background_blue_color));
                    // With r = cellHeight / 3 - circleRadius, the dot sits r - r / 5 below the
                    // cell centre and has radius r / 5 - 4: at cellHeight 120 and circleRadius 10
                    // that is 24 pixels down with radius 2.
                    canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight) + (cellHeight / 3 - circleRadius) - (cellHeight / 3 - circleRadius) / 5, (cellHeight / 3 - circleRadius) / 5 - 4, fillPaint);
                    break;

                case OVERDUE:
                    // The same dot as HELF_CLICK in the overdue colour; the text colour is left to
                    // the block below.
                    fillPaint.setColor(getResources().getColor(R.color.calendar_cell_overdue));
                    canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight) + (cellHeight / 3 - circleRadius) - (cellHeight / 3 - circleRadius) / 5, (cellHeight / 3 - circleRadius) / 5 - 4, fillPaint);
                    break;
                case CLICK_DAY:
                    // A clicked today cell is drawn bold and blue, matched against the values from
                    // setTodayYearMonth and setToday, not the system date.
                    if (date.year == todayYear && date.month == todayMonth && date.day == todayDay) {
                        textPaint.setColor(getResources().getColor(R.color.background_blue_color));
                        textPaint.setTypeface(boldTypeface);
                    } else {
                        textPaint.setColor(getResources().getColor(R.color.black));
                        textPaint.setTypeface(lightTypeface);
                    }
                    canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight), cellHeight / 3, strokePaint);
                    break;
                default:
                    break;
            }
            //click the cell
            if (selected) {
                // Selected cells get the blue ring, and the half and overdue dots come from list
                // membership rather than state, because selection replaced the state with
                // CLICK_DAY; strokePaint is shared by all cells, so its colour is reset first.
                strokePaint.setColor(getResources().getColor(R.color.background_blue_color));
                canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight), cellHeight / 3, strokePaint);
                if (halfCheckDays != null && halfCheckDays.contains(date.getDay())) {
                    fillPaint.setColor(getResources().getColor(R.color.background_blue_color));
                    canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight) + (cellHeight / 3 - circleRadius) - (cellHeight / 3 - circleRadius) / 5, (cellHeight / 3 - circleRadius) / 5 - 4, fillPaint);
                }

                if (overdueDays != null && overdueDays.contains(date.getDay())) {
                    fillPaint.setColor(getResources().getColor(R.color.calendar_cell_overdue));
                    canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight) + (cellHeight / 3 - circleRadius) - (cellHeight / 3 - circleRadius) / 5, (cellHeight / 3 - circleRadius) / 5 - 4, fillPaint);
                }

            } else if (state == DayState.TODAY) {
                if (halfCheckDays != null && halfCheckDays.contains(date.getDay())) {
                    fillPaint.setColor(getResources().getColor(R.color.background_blue_color));
                    canvas.drawCircle((float) ((column + 0.5) * cellWidth), (float) ((row + 0.5) * cellHeight) + (cellHeight / 3 - circleRadius) - (cellHeight / 3 - circleRadius) / 5, (cellHeight / 3 - circleRadius) / 5 - 4, fillPaint);
                }
                textPaint.setTypeface(boldTypeface);
                textPaint.setColor(getResources().getColor(R.color.background_blue_color));
            } else {
                textPaint.setTypeface(lightTypeface);
                textPaint.setColor(getResources().getColor(R.color.black));
            }
            if(currentDate.getYear() == date.getYear() && currentDate.getYear() == date.getYear()) {
                // Text is centred on its measured width and placed at 0.7 of the row height,
                // raised by half the width of its first digit.
                String text = date.day + "";
                // get text size
                float offsetX = textPaint.measureText(text) / 2;
                float offsetY = textPaint.measureText(text, 0, 1) / 2;
                canvas.drawText(text, (float) ((column + 0.5) * cellWidth - offsetX), (float) ((row + 0.7) * cellHeight - offsetY), textPaint);

            }

        }
    }

    /**
     * onCalendarUpdated follows each refresh, onDayClick follows taps and a week build that finds
     * today, and onCellSizeChanged carries the first cell width.
     */
    public interface CalendarListener {
        void onCalendarUpdated(CalendarDate date, CalendarView view);
        void onDayClick(CalendarDate date, DayCell cell);
        void onCellSizeChanged(int width);
    }

   public int dpToPx(float dp, Context context){
        // The + 0.5 rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5, which is
        // 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
