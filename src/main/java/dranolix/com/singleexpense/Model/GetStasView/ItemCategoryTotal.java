/*
 * Pairs a category name with its summed amount, both stored as passed with no arithmetic.
 */
package dranolix.com.singleexpense.Model.GetStasView;

public class ItemCategoryTotal {
    String str_Category;
    double int_Total;

    public ItemCategoryTotal(String str_Category, double int_Total) {
        this.str_Category = str_Category;
        this.int_Total = int_Total;
    }

    public String getStr_Category() {
        return str_Category;
    }

    public void setStr_Category(String str_Category) {
        this.str_Category = str_Category;
    }

    public double getInt_Total() {
        return int_Total;
    }

    public void setInt_Total(double int_Total) {
        this.int_Total = int_Total;
    }
}
