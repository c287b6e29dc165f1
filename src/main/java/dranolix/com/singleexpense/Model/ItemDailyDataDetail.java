/*
 * Describes a single income or expense record: id, category, account, type, amount, bookmark
 * marker, description and an optional attached image as raw bytes. Every value is stored by the
 * constructor as passed and can be read or replaced on its own; nothing is validated, parsed or
 * derived.
 */
package dranolix.com.singleexpense.Model;

public class ItemDailyDataDetail {
    String str_Id;
    String str_Category;
    String str_Account;
    String str_Type;
    double int_Amount;
    String str_BookMarks;
    String str_Desc;
    /**
     * Kept as the array passed in, not a copy, so writes through the caller's array or through
     * getImage's result change the bytes this record holds.
     */
    byte[] image;

    /**
     * Seven parameters are Strings or a String-like order, so the caller must pass them in this
     * order; swapping, say, category and account compiles but stores each in the other's field.
     */
    public ItemDailyDataDetail(String str_Id, String str_Category, String str_Account, String str_Type, double int_Amount, String str_BookMarks, String str_Desc, byte[] image) {
        this.str_Id = str_Id;
        this.str_Category = str_Category;
        this.str_Account = str_Account;
        this.str_Type = str_Type;
        this.int_Amount = int_Amount;
        this.str_BookMarks = str_BookMarks;
        this.str_Desc = str_Desc;
        this.image = image;
    }

    public byte[] getImage() {
        return image;
    }

    public void setImage(byte[] image) {
        this.image = image;
    }

    public String getStr_Desc() {
        return str_Desc;
    }

    public void setStr_Desc(String str_Desc) {
        this.str_Desc = str_Desc;
    }

    public String getStr_BookMarks() {
        return str_BookMarks;
    }

    public void setStr_BookMarks(String str_BookMarks) {
        this.str_BookMarks = str_BookMarks;
    }

    public String getStr_Id() {
        return str_Id;
    }

    public void setStr_Id(String str_Id) {
        this.str_Id = str_Id;
    }

    public String getStr_Category() {
        return str_Category;
    }

    public void setStr_Category(String str_Category) {
        this.str_Category = str_Category;
    }

    public String getStr_Account() {
        return str_Account;
    }

    public void setStr_Account(String str_Account) {
        this.str_Account = str_Account;
    }

    public String getStr_Type() {
        return str_Type;
    }

    public void setStr_Type(String str_Type) {
        this.str_Type = str_Type;
    }

    public double getInt_Amount() {
        return int_Amount;
    }

    public void setInt_Amount(double int_Amount) {
        this.int_Amount = int_Amount;
    }
}
