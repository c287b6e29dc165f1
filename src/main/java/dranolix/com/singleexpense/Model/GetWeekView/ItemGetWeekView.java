/*
 * Holds the date and the income and expense sums for one entry of a weekly view, all stored as
 * passed.
 */
package dranolix.com.singleexpense.Model.GetWeekView;

public class ItemGetWeekView {
    /**
     * Capitalised, so in the constructor and setter the lower-case parameter str_Date is a
     * different name and the assignment needs no this prefix.
     */
    String Str_Date;
    double int_TotalIncome;
    double int_TotalExpenses;

    public ItemGetWeekView(String str_Date, double int_TotalIncome, double int_TotalExpenses) {
        Str_Date = str_Date;
        this.int_TotalIncome = int_TotalIncome;
        this.int_TotalExpenses = int_TotalExpenses;
    }

    public String getStr_Date() {
        return Str_Date;
    }

    public void setStr_Date(String str_Date) {
        Str_Date = str_Date;
    }

    public double getInt_TotalIncome() {
        return int_TotalIncome;
    }

    public void setInt_TotalIncome(double int_TotalIncome) {
        this.int_TotalIncome = int_TotalIncome;
    }

    public double getInt_TotalExpenses() {
        return int_TotalExpenses;
    }

    public void setInt_TotalExpenses(double int_TotalExpenses) {
        this.int_TotalExpenses = int_TotalExpenses;
    }
}
