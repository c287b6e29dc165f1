/*
 * Groups one date's income and expense totals with the list of detail entries recorded for that
 * date. The totals are stored as passed and never recomputed from the list, so the caller must
 * keep them consistent with it.
 */
package dranolix.com.singleexpense.Model;

import java.util.ArrayList;

public class ItemDailyData {
    String str_Date;
    double int_TotalIncome;
    double int_TotalExpenses;
    ArrayList<ItemDailyDataDetail> list_DailyData;

    /**
     * The list is stored by reference with no copy, so later changes the caller makes to it show
     * through this object, and the same list is returned by getList_DailyData.
     */
    public ItemDailyData(String str_Date, double int_TotalIncome, double int_TotalExpenses, ArrayList<ItemDailyDataDetail> list_DailyData) {
        this.str_Date = str_Date;
        this.int_TotalIncome = int_TotalIncome;
        this.int_TotalExpenses = int_TotalExpenses;
        this.list_DailyData = list_DailyData;
    }

    public String getStr_Date() {
        return str_Date;
    }

    public void setStr_Date(String str_Date) {
        this.str_Date = str_Date;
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

    public ArrayList<ItemDailyDataDetail> getList_DailyData() {
        return list_DailyData;
    }

    public void setList_DailyData(ArrayList<ItemDailyDataDetail> list_DailyData) {
        this.list_DailyData = list_DailyData;
    }
}
