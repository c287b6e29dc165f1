package dranolix.com.singleexpense.Model.GetCurrencyListResponse;

import com.google.gson.annotations.SerializedName;

/**
 * One country with its currency. Gson reads it from the keys name, currencyName, currencyCode and
 * currencySymbol. The constructor takes the code before the currency name.
 */
public class GetCurrencyListDetail {
    @SerializedName("name")
    String str_Name;
    @SerializedName("currencyName")
    String str_CurrencyName;
    @SerializedName("currencyCode")
    String str_CurrencyCode;
    @SerializedName("currencySymbol")
    String str_CurrencySymbol;

    public GetCurrencyListDetail()
    {
    }

    public GetCurrencyListDetail(String str_Name, String str_CurrencyCode, String str_CurrencyName, String str_CurrencySymbol)
    {
        this.str_Name = str_Name;
        this.str_CurrencyCode = str_CurrencyCode;
        this.str_CurrencyName = str_CurrencyName;
        this.str_CurrencySymbol = str_CurrencySymbol;
    }

    public String getName() {
        return str_Name;
    }

    public String getCurrencyName() {
        return str_CurrencyName;
    }

    public String getCurrencyCode() {
        return str_CurrencyCode;
    }

    public String getCurrencySymbol() {
        return str_CurrencySymbol;
    }
}
