package dranolix.com.singleexpense.Model.GetWeekView;

/**
 * One week of the weekly view: its first and last day as "dd.MM".
 */
public class ItemCalculateWeek {
    String str_StartDate;
    String str_EndDate;

    public ItemCalculateWeek(String str_StartDate, String str_EndDate) {
        this.str_StartDate = str_StartDate;
        this.str_EndDate = str_EndDate;
    }

    public String getStr_StartDate() {
        return str_StartDate;
    }

    public String getStr_EndDate() {
        return str_EndDate;
    }
}
