package dranolix.com.singleexpense.Model;

/**
 * One category and amount pair of a split transaction, both kept as the text they were entered
 * with.
 */
public class ItemSplit {
    String strCategory;
    String strAmount;

    public ItemSplit(String strCategory, String strAmount)
    {
        this.strCategory = strCategory;
        this.strAmount = strAmount;
    }

    public String getStrCategory() {
        return strCategory;
    }

    public String getStrAmount() {
        return strAmount;
    }
}
