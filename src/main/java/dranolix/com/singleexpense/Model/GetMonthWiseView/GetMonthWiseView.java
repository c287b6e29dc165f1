/*
 * Holds one month's summary of income, expenses and total, with a flag marking the current month.
 * The constructor takes every value except the year, which stays null until setStr_Year is called.
 */
package dranolix.com.singleexpense.Model.GetMonthWiseView;

public class GetMonthWiseView {
    String str_Month;
    String str_Year;
    double int_Income;
    double int_Expenses;
    double int_Total;
    /**
     * Set by whoever builds the list and never computed here, so more than one row can carry true
     * unless the caller prevents it.
     */
    boolean bl_IsCurrent;

    /**
     * The total is taken as passed, not computed from income minus expenses.
     */
    public GetMonthWiseView(String str_Month, double int_Income, double int_Expenses, double int_Total, boolean bl_IsCurrent) {
        this.str_Month = str_Month;
        this.int_Income = int_Income;
        this.int_Expenses = int_Expenses;
        this.int_Total = int_Total;
        this.bl_IsCurrent = bl_IsCurrent;
    }

    public String getStr_Month() {
        return str_Month;
    }

    public void setStr_Month(String str_Month) {
        this.str_Month = str_Month;
    }

    public double getInt_Income() {
        return int_Income;
    }

    public void setInt_Income(int int_Income) {
        this.int_Income = int_Income;
    }

    public double getInt_Expenses() {
        return int_Expenses;
    }

    public void setInt_Expenses(int int_Expenses) {
        this.int_Expenses = int_Expenses;
    }

    public double getInt_Total() {
        return int_Total;
    }

    public void setInt_Total(int int_Total) {
        this.int_Total = int_Total;
    }

    public String getStr_Year() {
        return str_Year;
    }

    public void setStr_Year(String str_Year) {
        this.str_Year = str_Year;
    }

    public boolean isBl_IsCurrent() {
        return bl_IsCurrent;
    }

    public void setBl_IsCurrent(boolean bl_IsCurrent) {
        this.bl_IsCurrent = bl_IsCurrent;
    }
}
