package dranolix.com.singleexpense.Model.GetMonthWiseView;

/**
 * One month name of the monthly view and whether it is the current month.
 */
public class ModelMonth {
    String month;
    boolean current;

    public ModelMonth(String month, boolean current) {
        this.month = month;
        this.current = current;
    }

    public String getMonth() {
        return month;
    }

    public boolean isCurrent() {
        return current;
    }
}
