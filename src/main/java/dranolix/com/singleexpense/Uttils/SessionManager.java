/*
 * Reads and writes the user's settings as strings in one private SharedPreferences file named by
 * Constant.PREFERENCE_NAME. The file is opened once in the constructor, and every accessor then
 * uses that same handle. Each getter supplies a default for a key that was never written. Each
 * setter writes a single key through edit().apply().
 */
package dranolix.com.singleexpense.Uttils;

import android.content.Context;
import android.content.SharedPreferences;

import dranolix.com.singleexpense.Contstant.Constant;

public class SessionManager {

    private static final String KEY_UserId = "userid";
    private static final String KEY_UserSelectedMonth = "selectedMonth";
    private static final String KEY_UserSelectedYear = "selectedYear";
    private static final String KEY_SelectedCountry = "selectedCountry";
    private static final String KEY_SelectedCountryCode = "selectedCountryCode";
    private static final String KEY_SelectedCountryCurrency = "selectedCountryCurrency";
    private static final String KEY_UserPassword = "password";
    private static final String KEY_UserPasscode = "lastback";
    private static final String KEY_UserPasswordOption = "passwordoption";
    private static final String KEY_UserLastBackUp = "lastback";
    private static final String KEY_IS_RATED = "israted";
    /**
     * Obtained once in the constructor and reused by every getter and setter.
     */
    private SharedPreferences sharedPreferences;
    private Context context;

    public SessionManager(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file readable only by this app's process and user id.
        sharedPreferences = context.getSharedPreferences(Constant.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getKEY_UserId() {
        // Returns an empty string until setKEY_UserId has been called.
        return sharedPreferences.getString(KEY_UserId, "");
    }

    public void setKEY_UserId(String userId) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A getter called right after this therefore already sees the new value.
        sharedPreferences.edit().putString(KEY_UserId, userId).apply();
    }

    public String getKEY_UserPassword() {
        return sharedPreferences.getString(KEY_UserPassword, "");
    }

    public void setKEY_UserPassword(String password) {
        sharedPreferences.edit().putString(KEY_UserPassword, password).apply();
    }

    public String getKEY_UserPasswordOption() {
        // Until an option is stored, this returns Constant.str_Passcode_OFF, so the passcode reads
        // as off on a fresh install.
        return sharedPreferences.getString(KEY_UserPasswordOption, Constant.str_Passcode_OFF);
    }

    public void setKEY_UserPasswordOption(String passcodeOption) {
        sharedPreferences.edit().putString(KEY_UserPasswordOption, passcodeOption).apply();
    }

    public String getKEY_UserLastBackup() {
        return sharedPreferences.getString(KEY_UserLastBackUp, "");
    }

    public void setKEY_UserLastBackup(String lastBackup) {
        sharedPreferences.edit().putString(KEY_UserLastBackUp, lastBackup).apply();
    }

    public String getKEY_UserSelectedMonth() {
        return sharedPreferences.getString(KEY_UserSelectedMonth, "");
    }

    public void setKEY_UserSelectedMonth(String selectedMonth) {
        sharedPreferences.edit().putString(KEY_UserSelectedMonth, selectedMonth).apply();
    }

    public String getKEY_UserSelectedYear() {
        return sharedPreferences.getString(KEY_UserSelectedYear, "");
    }

    public void setKEY_UserSelectedYear(String selectedYear) {
        sharedPreferences.edit().putString(KEY_UserSelectedYear, selectedYear).apply();
    }

    public String getKEY_SelectedCountry() {
        // Country, currency code and currency symbol are stored under three separate keys, each
        // with its own default. A setter changes only its own key, so code that switches country
        // must set all three to keep them consistent.
        return sharedPreferences.getString(KEY_SelectedCountry, "United States of America");
    }

    public void setKEY_SelectedCountry(String country) {
        sharedPreferences.edit().putString(KEY_SelectedCountry, country).apply();
    }

    public String getKEY_SelectedCountryCode() {
        // Defaults to "USD", which pairs with the default country above and the "$" symbol below.
        return sharedPreferences.getString(KEY_SelectedCountryCode, "USD");
    }

    public void setKEY_SelectedCountryCode(String countryCode) {
        sharedPreferences.edit().putString(KEY_SelectedCountryCode, countryCode).apply();
    }

    public String getKEY_SelectedCountryCurrency() {
        return sharedPreferences.getString(KEY_SelectedCountryCurrency, "$");
    }

    public void setKEY_SelectedCountryCurrency(String Currency) {
        sharedPreferences.edit().putString(KEY_SelectedCountryCurrency, Currency).apply();
    }

    public String getKEY_IsRatted() {
        // The rated flag is kept as a string rather than a boolean, and reads as "" until set.
        return sharedPreferences.getString(KEY_IS_RATED, "");
    }

    public void setKEY_ISRatted(String isRated) {
        sharedPreferences.edit().putString(KEY_IS_RATED, isRated).apply();
    }

}
