/*
 * One search result row: an id, date, category, account, type, content and memo as strings, plus a
 * numeric amount. The single constructor fills every field, and each field has a plain getter and
 * setter, with no checks or conversion.
 */
package dranolix.com.singleexpense.Model.SearchView;

public class ItemSearch {

    /**
     * Package-private fields, so classes in this package can read and write them directly without
     * the accessors.
     */
    String str_Id,
            str_Date,
            str_Category,
            str_Account,
            str_Type,
            str_Content,
            str_Memo;

    /**
     * The amount is a double. The constructor takes it sixth, between type and content, which is
     * not the order the fields are declared in.
     */
    double int_Amount;


    /**
     * Callers must pass arguments in this order (id, date, category, account, type, amount,
     * content, memo). Swapping two string arguments compiles but stores them in the wrong fields.
     */
    public ItemSearch(String str_Id, String str_Date, String str_Category, String str_Account, String str_Type, double int_Amount, String str_Content, String str_Memo) {
        this.str_Id = str_Id;
        this.str_Date = str_Date;
        this.str_Category = str_Category;
        this.str_Account = str_Account;
        this.str_Type = str_Type;
        this.int_Amount = int_Amount;
        this.str_Content = str_Content;
        this.str_Memo = str_Memo;
    }

    public String getStr_Id() {
        return str_Id;
    }

    public void setStr_Id(String str_Id) {
        this.str_Id = str_Id;
    }

    public String getStr_Date() {
        return str_Date;
    }

    public void setStr_Date(String str_Date) {
        this.str_Date = str_Date;
    }

    public String getStr_Category() {
        return str_Category;
    }

    public void setStr_Category(String str_Category) {
        this.str_Category = str_Category;
    }

    public String getStr_Content() {
        return str_Content;
    }

    public void setStr_Content(String str_Content) {
        this.str_Content = str_Content;
    }

    public String getStr_Account() {
        return str_Account;
    }

    public void setStr_Account(String str_Account) {
        this.str_Account = str_Account;
    }


    public double getInt_Amount() {
        return int_Amount;
    }

    public void setInt_Amount(double int_Amount) {
        this.int_Amount = int_Amount;
    }

    public String getStr_Type() {
        return str_Type;
    }

    public void setStr_Type(String str_Type) {
        this.str_Type = str_Type;
    }

    public String getStr_Memo() {
        return str_Memo;
    }

    public void setStr_Memo(String str_Memo) {
        this.str_Memo = str_Memo;
    }
}
