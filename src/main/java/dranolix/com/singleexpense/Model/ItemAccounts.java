/*
 * Pairs an account's id with its display name, both kept as plain strings.
 */
package dranolix.com.singleexpense.Model;

public class ItemAccounts {
    String str_Id;
    String str_AccountName;

    public ItemAccounts(String str_Id, String str_AccountName)
    {
        this.str_Id = str_Id;
        this.str_AccountName = str_AccountName;
    }

    public String getStr_Id() {
        return str_Id;
    }

    public void setStr_Id(String str_Id) {
        this.str_Id = str_Id;
    }

    public String getStr_AccountName() {
        return str_AccountName;
    }

    public void setStr_AccountName(String str_AccountName) {
        this.str_AccountName = str_AccountName;
    }
}
