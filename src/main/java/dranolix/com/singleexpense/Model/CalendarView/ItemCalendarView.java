/*
 * Holds one day's calendar figures: income, expense and total amounts plus the day, month and year
 * as strings. Every value is stored exactly as passed to the constructor, with no parsing or
 * arithmetic.
 */
package dranolix.com.singleexpense.Model.CalendarView;

public class ItemCalendarView {
    double str_Income;
    double str_Expense;
    /**
     * Stored as given and never derived from income and expense here, so a caller that changes
     * either one must also keep this value in agreement.
     */
    double str_Total;

    String str_Day;
    String str_Month;
    /**
     * Kept as a String despite its name, so the year is compared and displayed as text, not as a
     * number.
     */
    String int_Year;

    public ItemCalendarView(double str_Income, double str_Expense, double str_Total, String str_Day, String str_Month, String int_Year) {
        this.str_Income = str_Income;
        this.str_Expense = str_Expense;
        this.str_Total = str_Total;
        this.str_Day = str_Day;
        this.str_Month = str_Month;
        this.int_Year = int_Year;
    }

    public double getStr_Income() {
        return str_Income;
    }

    public void setStr_Income(double str_Income) {
        this.str_Income = str_Income;
    }

    public double getStr_Expense() {
        return str_Expense;
    }

    public void setStr_Expense(double str_Expense) {
        this.str_Expense = str_Expense;
    }

    public double getStr_Total() {
        return str_Total;
    }

    public void setStr_Total(int str_Total) {
        this.str_Total = str_Total;
    }


    public String getStr_Day() {
        return str_Day;
    }

    public void setStr_Day(String str_Day) {
        this.str_Day = str_Day;
    }

    public String getInt_Year() {
        return int_Year;
    }

    public void setInt_Year(String int_Year) {
        this.int_Year = int_Year;
    }

    public String getStr_Month() {
        return str_Month;
    }

    public void setStr_Month(String str_Month) {
        this.str_Month = str_Month;
    }
}
