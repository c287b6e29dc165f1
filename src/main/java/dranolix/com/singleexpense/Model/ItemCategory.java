/*
 * Pairs a category's id with its name as plain strings.
 */
package dranolix.com.singleexpense.Model;

public class ItemCategory {
    String str_Id ;
    String str_Name;

    public ItemCategory(String str_Id, String str_Name)
    {
        this.str_Id = str_Id;
        this.str_Name = str_Name;
    }

    public String getStr_Id() {
        return str_Id;
    }

    public void setStr_Id(String str_Id) {
        this.str_Id = str_Id;
    }

    public String getStr_Name() {
        return str_Name;
    }

    public void setStr_Name(String str_Name) {
        this.str_Name = str_Name;
    }
}
