/*
 * Holds one row of an account list, either a group header that carries only a name or an account
 * entry with name, total and type. The constructor used sets isGroupHeader, which tells the two
 * kinds apart.
 */
package dranolix.com.singleexpense.Model.AccountView;

public class ItemAccountView{
    String str_AccountName;
    double int_Total;
    String str_Type;
    public String HeaderName;
    public boolean isGroupHeader = false;

    /**
     * Builds a header row: only HeaderName is set, so the account name, type and total stay null
     * and zero.
     */
    public ItemAccountView(String headerName) {
        HeaderName = headerName;
        isGroupHeader = true;
    }

    /**
     * Builds an account row: HeaderName stays null and isGroupHeader keeps its false initializer.
     */
    public ItemAccountView(String str_AccountName, double int_Total, String str_Type)
    {
        this.str_AccountName = str_AccountName;
        this.int_Total = int_Total;
        this.str_Type = str_Type;
    }

    public String getStr_AccountName() {
        return str_AccountName;
    }

    public void setStr_AccountName(String str_AccountName) {
        this.str_AccountName = str_AccountName;
    }

    public double getInt_Total() {
        return int_Total;
    }

    public void setInt_Total(double int_Total) {
        this.int_Total = int_Total;
    }

    public String getStr_Type() {
        return str_Type;
    }

    public void setStr_Type(String str_Type) {
        this.str_Type = str_Type;
    }

    public String getHeaderName() {
        return HeaderName;
    }

    public void setHeaderName(String headerName) {
        HeaderName = headerName;
    }

    public boolean isGroupHeader() {
        return isGroupHeader;
    }

    /**
     * Flipping the flag changes no other field, so the caller must set the matching fields.
     */
    public void setGroupHeader(boolean groupHeader) {
        isGroupHeader = groupHeader;
    }
}
