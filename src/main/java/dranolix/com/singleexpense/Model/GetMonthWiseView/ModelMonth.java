package dranolix.com.singleexpense.Model.GetMonthWiseView;

/**
 * One month name of the monthly view and whether it is the current month.
 */
public class ModelMonth {
    String month;
    boolean flag;

    public ModelMonth(String month, boolean flag) {
        this.month = month;
        this.flag = flag;
    }

    public String getMonth() {
        return month;
    }

    public boolean isFlag() {
        return flag;
    }
}
