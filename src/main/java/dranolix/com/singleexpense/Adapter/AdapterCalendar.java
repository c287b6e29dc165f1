/*
 * Builds a month grid of day cells for a calendar view and, for each cell, reads the dailydata
 * table to show income, expense and net totals. The constructor records today's day, opens the
 * database and calls printMonth. printMonth fills list with leading days of the previous month,
 * every day of the requested month and trailing days of the next month, each encoded as
 * day-COLOR-Mon-year. getView decodes an entry, colours it and calls getDayTotal for cells that
 * match an event. A click passes the cell's day-Mon-year tag through onClick to getDayData, which
 * sums that day's rows and reaches showDialoug through getTotalData, or directly when the day has
 * no rows.
 */
package dranolix.com.singleexpense.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import dranolix.com.singleexpense.Contstant.Constant;
import dranolix.com.singleexpense.Model.CalendarView.ItemCalendarView;
import dranolix.com.singleexpense.Model.ItemDailyData;
import dranolix.com.singleexpense.Model.ItemDailyDataDetail;
import dranolix.com.singleexpense.R;
import dranolix.com.singleexpense.Uttils.SessionManager;
import dranolix.com.singleexpense.activity.ActivityAddEntry;
import dranolix.com.singleexpense.database.Database;

import timber.log.Timber;

/**
 * Grid adapter for one month. Each cell is a string "day-COLOR-Mon-year". GREY marks days of the
 * previous or next month that fill the first and last week, WHITE marks days of the shown month,
 * and BLUE marks today. Clicking a cell opens a dialog for that day's dailydata rows.
 */
public class AdapterCalendar extends BaseAdapter implements View.OnClickListener {
    private static final String tag = "GridCellAdapter";
    /**
     * Added when computing leading previous-month day numbers, so the last leading cell lands on
     * the previous month's final day rather than one before it.
     */
    private static final int DAY_OFFSET = 1;
    ArrayList<ItemDailyDataDetail> list_DailyDataDetail;
    ArrayList<ItemDailyData> list_DailyDataData;
    /**
     * Point at the text views of the row most recently bound in getView; getDayTotal writes into
     * whichever row they reference, so it must run right after getView assigns them.
     */
    TextView txt_TotalIncome, txt_TotalExpenses, txt_Total;
    /**
     * Running sums reset and filled by getDayData; getDayTotal uses locals of the same names
     * instead.
     */
    double int_TotalIncome, int_TotalExpenses;
    /**
     * Writable database opened once in the constructor and reused by each query in this adapter.
     */
    SQLiteDatabase database;
    Database helper;
    Activity activity;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday.
     */
    private final String[] weekdays = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri",
            "Sat"};

    /**
     * Indexed by zero-based month; these abbreviations are both the grid's month text and the MMM
     * part parsed in showDialoug with an English locale, so they must stay English three-letter
     * forms.
     */
    private final String[] months = {"Jan", "Feb", "Mar",
            "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * February holds 28; printMonth adds one day in leap years.
     */
    private final int[] daysOfMonth = {31, 28, 31, 30,
            31, 30, 31, 31, // 4= May, 5= Jun
            30, 31, 30, 31};
    private final SimpleDateFormat dateFormatter = new SimpleDateFormat(
            "dd-MMM-yyyy");
    private final Context _context;
    /**
     * Grid cells in display order, seven per week row, filled once by printMonth; getCount and
     * getItem read from it.
     */
    private final List<String> list;
    private int daysInMonth;
    private int currentDayOfMonth;
    private int currentWeekDay;
    /**
     * Days that have entries; getView shows totals only for cells whose day and month text match
     * one of these.
     */
    ArrayList<ItemCalendarView> list_Event;
    private TextView gridcell;
    SessionManager sessionManager;

    /**
     * month is 1-based. The context must be an Activity, because it is cast for the dialog's
     * screen metrics. Today's day is stored before printMonth runs, since printMonth compares
     * against it to mark today BLUE.
     */
    public AdapterCalendar(Context context, int textViewResourceId,
                           int month, int year, ArrayList<ItemCalendarView> list_Event) {
        super();
        this._context = context;
        this.list = new ArrayList<>();

        Timber.tag(tag).d("==> Passed in Date FOR Month: " + month + " Year: " + year);
        Calendar calendar = Calendar.getInstance();
        setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
        setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
        Timber.tag(tag).d("New Calendar:= " + calendar.getTime().toString());
        Timber.tag(tag).d("CurrentDayOfWeek :" + getCurrentWeekDay());
        Timber.tag(tag).d("CurrentDayOfMonth :" + getCurrentDayOfMonth());
        this.list_Event = list_Event;
        helper = new Database(_context);
        database = helper.getWritableDatabase();
        activity = (Activity) _context;
        sessionManager= new SessionManager(_context);
        // Print Month
        printMonth(month, year);
    }

    private String getMonthAsString(int i) {
        return months[i];
    }

    private String getWeekDayAsString(int i) {
        return weekdays[i];
    }

    private int getNumberOfDaysOfMonth(int i) {
        return daysOfMonth[i];
    }

    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Prints Month
     *
     * @param mm month, 1-based
     * @param yy year
     */
    private void printMonth(int mm, int yy) {
        Timber.tag(tag).d("==> printMonth: mm: " + mm + " yy: " + yy);
        // The number of days to leave blank at
        // the start of this month.
        int trailingSpaces ;
        int daysInPrevMonth;
        int prevMonth ;
        int prevYear=0;
        int nextMonth ;
        int nextYear ;

        // Zero-based index for months, daysOfMonth and GregorianCalendar; for example mm 6 (June)
        // becomes 5.
        int currentMonth = mm - 1;
        String currentMonthName = getMonthAsString(currentMonth);
        daysInMonth = getNumberOfDaysOfMonth(currentMonth);

        Timber.tag(tag).d("Current Month:  " + currentMonthName + " having " + daysInMonth + " days.");

        // Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
        GregorianCalendar cal = new GregorianCalendar(yy, currentMonth,1);
        Timber.tag(tag).d("Gregorian Calendar:= "+ cal.getTime().toString());

        // December wraps the next month to January of the following year, January wraps the
        // previous month to December of the prior year, and every other month keeps both
        // neighbours in yy.
        if (currentMonth == 11) {
            prevMonth = currentMonth - 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 0;
            prevYear = yy;
            nextYear=yy+1;
            Timber.tag(tag).d("*->PrevYear: " + prevYear + " PrevMonth:"
                    + prevMonth + " NextMonth: " + nextMonth
                    + " NextYear: " + nextYear);
        } else if (currentMonth == 0) {
            prevMonth = 11;
            prevYear = yy - 1;
            nextYear = yy;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextMonth = 1;
            Timber.tag(tag).d("**--> PrevYear: " + prevYear
                    + " PrevMonth:" + prevMonth
                    + " NextMonth: " + nextMonth
                    + " NextYear: " + nextYear);
        } else {
            prevMonth = currentMonth - 1;
            nextMonth = currentMonth + 1;
            daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
            nextYear = yy;
            prevYear = yy;
            Timber.tag(tag).d("***---> PrevYear: " + prevYear + " PrevMonth:"
                    + prevMonth + " NextMonth: " + nextMonth
                    + " NextYear: " + nextYear);
        }

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives the number of
        // cells before day 1 in a Sunday-first row; June 2024 starts on a Saturday, giving 6.
        int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
        trailingSpaces = currentWeekDay;

        Timber.tag("Terfdf").e("Week Day:" + currentWeekDay + " is "
                + getWeekDayAsString(currentWeekDay));
        Timber.tag(tag).d("Week Day:" + currentWeekDay + " is "
                + getWeekDayAsString(currentWeekDay));
        Timber.tag(tag).d("No. Trailing space to Add: " + trailingSpaces);
        Timber.tag(tag).d("No. of Days in Previous Month: " + daysInPrevMonth);

        // In a leap year February gains its 29th day, and March's leading cells count back from 29
        // instead of 28.
        if (cal.isLeapYear(cal.get(Calendar.YEAR))) {
            if (mm == 2) {
                ++daysInMonth;
            } else if (mm == 3) {
                ++daysInPrevMonth;
            }
        }


        for (int i = 0; i < trailingSpaces; i++) {
            Timber.tag(tag).d("PREV MONTH:= " + prevMonth + " => "
                    + getMonthAsString(prevMonth) + " "
                    + String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
                    + i));
            // Cells run from daysInPrevMonth - trailingSpaces + 1 up to daysInPrevMonth; for June
            // 2024 that is 31 - 6 + 1 = 26, so May 26 to 31 fill the first row.
            list.add(String
                    .valueOf((daysInPrevMonth - (trailingSpaces - i) + DAY_OFFSET))
                    + "-GREY-" + getMonthAsString(prevMonth) + "-" + prevYear);
        }


        for (int i = 1; i <= daysInMonth; i++) {
            Timber.tag(currentMonthName).d(String.valueOf(i) + " "
                    + getMonthAsString(currentMonth) + " " + yy);
            // Today is marked only in today's month and year.
            if (i == getCurrentDayOfMonth() && currentMonth == Calendar.getInstance().get(Calendar.MONTH)
                    && yy == Calendar.getInstance().get(Calendar.YEAR)) {
                // Today's day number comes from the constructor, while the month and year are read
                // fresh here.
                list.add(String.valueOf(i) + "-BLUE-" + getMonthAsString(currentMonth) + "-" + yy);
            } else {
                list.add(String.valueOf(i) + "-WHITE-" + getMonthAsString(currentMonth) + "-" + yy);
            }
        }

        // list grows inside the loop, so this pads the grid up to a full week
        for (int i = 0; i < list.size() % 7; i++) {
            Timber.tag(tag).d("NEXT MONTH:= " + getMonthAsString(nextMonth));
            // Tracing June 2024: 6 leading cells plus 30 days gives 36, remainder 1. Each add
            // raises both i and the remainder by one until 42 cells bring the remainder to 0, so
            // July 1 to 6 are added. A month that already ends on a full week adds none.
            list.add(String.valueOf(i + 1) + "-GREY" + "-"
                    + getMonthAsString(nextMonth) + "-" + nextYear);
        }
    }

    /**
     * Stub; always returns an empty map.
     */
    private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
                                                                int month) {
        HashMap<String, Integer> map = new HashMap<>();

        return map;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their inflated views; every view, listener and tag is rebound below
        // so a reused row shows the new position's data.
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.list_calendar, parent, false);
        }

        RelativeLayout rl_Main = row.findViewById(R.id.rl_Main);
        gridcell = row.findViewById(R.id.calendar_day_gridcell);
        rl_Main.setOnClickListener(this);

        // Stored in fields rather than locals because getDayTotal writes its results into them.
        txt_TotalIncome = row.findViewById(R.id.txt_TotalIncome);
        txt_TotalExpenses = row.findViewById(R.id.txt_TotalExpenses);
        txt_Total = row.findViewById(R.id.txt_Total);

        Timber.tag(tag).d("Current Day: " + getCurrentDayOfMonth());
        // Entry format: day-COLOR-month-year
        String[] day_color = list.get(position).split("-");
        String theday = day_color[0];
        String themonth = day_color[2];
        String theyear = day_color[3];
        Timber.tag("TheDay").e(theday);

        if ((list_Event != null) && (!list_Event.isEmpty())) {
            for (int i = 0; i < list_Event.size(); i++) {
                Timber.tag("Day").e(list_Event.get(i).getStr_Day() + " " + list_Event.get(i).getStr_Month());

                // Both the day and the month text must match; GREY cells are then excluded, so
                // leading and trailing days never show totals.
                if ((list_Event.get(i).getStr_Day().equals(theday)) &&
                        (list_Event.get(i).getStr_Month().equals(themonth))) {
                    Timber.tag("Condition").e("True");

                    if (day_color[1].equals("WHITE") || day_color[1].equals("BLUE")) {
                        txt_TotalExpenses = row.findViewById(R.id.txt_TotalExpenses);
                        txt_TotalIncome = row.findViewById(R.id.txt_TotalIncome);
                        txt_Total = row.findViewById(R.id.txt_Total);

                        txt_TotalExpenses.setVisibility(View.VISIBLE);
                        txt_TotalIncome.setVisibility(View.VISIBLE);
                        txt_Total.setVisibility(View.VISIBLE);

                        Timber.tag("dayToday").e(list_Event.get(i).getStr_Day());
                        // Runs one database query for each matching event while the cell is being
                        // bound.
                        getDayTotal(list_Event.get(i).getStr_Day(), list_Event.get(i).getStr_Month()
                                , list_Event.get(i).getInt_Year());
                    }
                }
            }
        }

        Timber.tag("Day").e(theday);
        Timber.tag("Month").e(themonth);

        gridcell.setText(theday);
        // The click handler reads this day-Mon-year tag, so it must be reset on each bind.
        rl_Main.setTag(theday + "-" + themonth + "-" + theyear);
        Timber.tag(tag).d("Setting GridCell " + theday + "-" + themonth + "-" + theyear);
        // Colour marks the cell kind: light grey for neighbouring months, black for the shown
        // month, and the orange resource for today.
        if (day_color[1].equals("GREY")) {
            gridcell.setTextColor(_context.getResources().getColor(R.color.lightgray));
        }
        if (day_color[1].equals("WHITE")) {
            gridcell.setTextColor(_context.getResources().getColor(R.color.black));
        }
        if (day_color[1].equals("BLUE")) {
            gridcell.setTextColor(_context.getResources().getColor(R.color.orrange));
        }
        return row;
    }

    /**
     * Sums one day's dailydata rows into income and expense totals and writes them, together with
     * the net, into the current row's text views. The day is padded to two digits to match the
     * stored mDate, for example 7 becomes 07; month and year are passed through unchanged.
     */
    private void getDayTotal(String strDay, String strMonth, String strYear) {
        String strDayInTotal = null;
        if (strDay.length() == 1) {
            strDayInTotal = "0" + strDay;
        } else {
            strDayInTotal = strDay;
        }

        Timber.tag("strDayInTotal").e(strDayInTotal);

        String query = "SELECT * FROM dailydata WHERE mMonth = ?" +
                " AND mDate = ? AND mYear = ?";

        Timber.tag("QueryData").e(query);

        try {
            Cursor cursor = database.rawQuery(query,
                    new String[]{strMonth, strDayInTotal, strYear});
            try {
                // When no rows match, the text views keep whatever text they already held.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    double int_TotalIncome = 0;
                    double int_TotalExpenses = 0;

                    while (!cursor.isAfterLast()) {
                        String str_InsertID = cursor.getString(0);
                        String str_Type = cursor.getString(1);
                        String str_Date = cursor.getString(2);
                        String str_Month = cursor.getString(3);
                        String str_Year = cursor.getString(4);
                        // Column 1 holds the entry type and column 8 the amount; rows whose type
                        // is neither the income nor the expense constant are read but not counted.
                        double double_Price = cursor.getDouble(8);

                        if (str_Type.equals(Constant.str_TYPE_INCOME)) {
                            int_TotalIncome = int_TotalIncome + double_Price;
                            Timber.tag("TotalIncomeCalendar").e("" + int_TotalIncome);
                        } else if (str_Type.equals(Constant.str_TYPE_EXPENSES)) {
                            int_TotalExpenses = int_TotalExpenses + double_Price;
                            Timber.tag("TotalExpensesCalendar").e(int_TotalExpenses + str_Date);
                        }

                        Timber.tag("DayDataCalendar").e(str_Date + str_Month + " " + str_Year + " " + double_Price);
                        cursor.moveToNext();

                    }
                    // Each value is the session's currency prefix followed by two decimals; income
                    // 100 and expenses 40.5 show 100.00, 40.50 and a net of 59.50 after the
                    // prefix.
                    txt_TotalIncome.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_TotalIncome));
                    txt_TotalExpenses.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_TotalExpenses));
                    txt_Total.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_TotalIncome - int_TotalExpenses));
                    cursor.close();

                } else {
                    Timber.tag("Database").e("NoData");
                    cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.tag("Error").e(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("Error").e(e);
        }
    }

    @Override
    public void onClick(View view) {
        // The tag was set in getView as day-Mon-year, for example 5-Jun-2024, and splits into day,
        // month abbreviation and year.
        String date_month_year = (String) view.getTag();
        Timber.tag("Selecteddate").e(date_month_year);
        String[] date = date_month_year.split("-");
        getDayData(date[0], date[1], date[2]);
    }

    public int getCurrentDayOfMonth() {
        return currentDayOfMonth;
    }

    private void setCurrentDayOfMonth(int currentDayOfMonth) {
        this.currentDayOfMonth = currentDayOfMonth;
    }

    public void setCurrentWeekDay(int currentWeekDay) {
        this.currentWeekDay = currentWeekDay;
    }

    public int getCurrentWeekDay() {
        return currentWeekDay;
    }

    /**
     * Loads the dailydata rows for the clicked day, resets and refills the shared totals and
     * list_DailyDataDetail, then opens the dialog. When there are rows, the dialog gets its date
     * parts from the last row read; when there are none, it opens with zero totals and the padded
     * day.
     */
    private void getDayData(String strDay, String strMonth, String strYear) {
        String strDayInTotal = null;
        int_TotalIncome = 0;
        int_TotalExpenses = 0;
        // A fresh list for each click; showDialoug reads it to fill the dialog's entry list.
        list_DailyDataDetail = new ArrayList<>();

        if (strDay.length() == 1) {
            strDayInTotal = "0" + strDay;
        } else {
            strDayInTotal = strDay;
        }

        Timber.tag("strDayInTotal").e(strDayInTotal);

        String query = "SELECT * FROM dailydata WHERE mMonth = ?" +
                " AND mDate = ? AND mYear = ?";

        Timber.tag("QueryData").e(query);

        try {
            Cursor cursor = database.rawQuery(query,
                    new String[]{strMonth, strDayInTotal, strYear});
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    cursor.moveToFirst();
                    String rowDate = null;
                    String rowMonth = null;
                    String rowYear = null;

                    while (!cursor.isAfterLast()) {
                        String str_InsertID = cursor.getString(0);
                        String str_Type = cursor.getString(1);
                        rowDate = cursor.getString(2);
                        rowMonth = cursor.getString(3);
                        rowYear = cursor.getString(4);
                        String str_Time = cursor.getString(5);
                        String str_Account = cursor.getString(6);
                        String str_Category = cursor.getString(7);
                        double double_Price = cursor.getDouble(8);
                        String str_Description = cursor.getString(9);
                        String str_Memo = cursor.getString(10);
                        String str_UserId = cursor.getString(11);
                        byte[] byte_Image = cursor.getBlob(12);
                        String str_BookMarks = cursor.getString(13);

                        if (str_Type.equals(Constant.str_TYPE_INCOME)) {
                            int_TotalIncome = int_TotalIncome + double_Price;
                            Timber.tag("TotalIncome").e("" + int_TotalIncome);
                        } else if (str_Type.equals(Constant.str_TYPE_EXPENSES)) {
                            int_TotalExpenses = int_TotalExpenses + double_Price;
                            Timber.tag("TotalExpenses").e(int_TotalExpenses + rowDate);
                        }
                        // Each row becomes one detail item for the dialog's list, built from the
                        // row's id, category, account, type, price, bookmark, description and
                        // image columns.
                        list_DailyDataDetail.add(new ItemDailyDataDetail(str_InsertID, str_Category
                                , str_Account, str_Type, double_Price, str_BookMarks, str_Description,
                                byte_Image));
                        Timber.tag("DayData").e(rowDate + rowMonth + " " + rowYear + " " + double_Price);
                        cursor.moveToNext();

                    }
                    cursor.close();
                    // The cursor is closed before the dialog opens; the totals are passed as
                    // arguments as well as being held in the shared fields.
                    getTotalData(rowDate, rowMonth, rowYear, int_TotalIncome, int_TotalExpenses);

                } else {
                    Timber.tag("Database").e("NoData");
                    cursor.close();
                    showDialoug(strDayInTotal, strMonth, strYear, 0, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Timber.tag("Error").e(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Timber.e(e);
        }
    }

    private void getTotalData(String strDate, String strMonth, String strYear, double int_TotalIncome,
                              double int_TotalExpenses) {
        Timber.tag("TotalData").e("" + list_DailyDataDetail.size());
        // Opens the dialog only when rows were collected.
        if ((list_DailyDataDetail != null) && (!list_DailyDataDetail.isEmpty())) {

            showDialoug(strDate, strMonth, strYear, int_TotalIncome, int_TotalExpenses);
        }
    }

    /**
     * Builds a custom dialog for one day with its date, weekday, income and expense totals and
     * entry list, an Add button that opens ActivityAddEntry with the date, and a Close button.
     */
    private void showDialoug(String strDate, String strMonth,
                             String strYear, double int_TotalIncome, double int_TotalExpenses) {
        // Rebuilt as dd-Mon-yyyy, for example 05-Jun-2024; this exact form is parsed below and
        // sent as the DATE extra.
        String dt = strDate + "-" + strMonth + "-" + strYear;
        Timber.tag("Dt").e(dt);
        final Dialog dialog = new Dialog(_context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animationNameAlert;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialoug_expense);

        TextView txt_Add = dialog.findViewById(R.id.txt_Add);
        TextView txt_Close = dialog.findViewById(R.id.txt_Close);
        TextView txt_Income = dialog.findViewById(R.id.txt_Income);
        TextView txt_Expense = dialog.findViewById(R.id.txt_Expense);
        TextView txt_Day = dialog.findViewById(R.id.txt_Day);
        final TextView txt_Date = dialog.findViewById(R.id.txt_Date);
        TextView txt_Year = dialog.findViewById(R.id.txt_Year);

        txt_Date.setText(strDate);
        txt_Year.setText(strMonth);
        txt_Income.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_TotalIncome));
        txt_Expense.setText(String.format("%s%.2f", sessionManager.getKEY_SelectedCountryCurrency(), int_TotalExpenses));

        // The month is the grid's English abbreviation, whatever the device's language.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = format.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Formats the parsed date as the full weekday name in the device's default locale.
        SimpleDateFormat format1 = new SimpleDateFormat("EEEE");
        String finalDay = format1.format(date);
        Timber.tag("Day").e(finalDay);

        txt_Day.setText(finalDay);


        txt_Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_context, ActivityAddEntry.class);
                // Passes the dd-Mon-yyyy string so the add screen can receive the chosen day; the
                // dialog closes after launching it.
                intent.putExtra("DATE", dt);
                _context.startActivity(intent);
                dialog.dismiss();
            }
        });

        txt_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        final RelativeLayout ll_main = dialog.findViewById(R.id.ll_Main);
        final ListView lv_Expense = dialog.findViewById(R.id.lv_Expense);

        if ((!list_DailyDataDetail.isEmpty()) && (list_DailyDataDetail != null)) {
            // Entries are listed through AdapterAccountDataDetail; when there are none, the list
            // is left without an adapter.
            lv_Expense.setAdapter(new AdapterAccountDataDetail(_context, list_DailyDataDetail));
        } else {

            Timber.tag("listDay").e("trye");
        }


        ViewTreeObserver vto = ll_main.getViewTreeObserver();
        // Sizing waits for the first layout pass, when the content's measured height is known; the
        // listener removes itself so it runs only once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // Before Jelly Bean the removal method had the older name
                // removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    ll_main.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    ll_main.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                int width = ll_main.getMeasuredWidth();
                int height = ll_main.getMeasuredHeight();
                DisplayMetrics displaymetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                int screenWidth = displaymetrics.widthPixels;
                // The dialog spans the full screen width and takes the content's measured height.
                dialog.getWindow().setLayout(screenWidth, height);
            }
        });
        dialog.show();
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, because the grid holds no other key.
        return position;
    }
}
