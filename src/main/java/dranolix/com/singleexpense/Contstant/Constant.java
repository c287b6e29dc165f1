/*
 * Keeps string values in one place: font asset file names, the type tags stored with each
 * transaction, view-mode labels, the preferences name, backup folder paths, passcode and bookmark
 * flags, and repeat-type tags.
 */
package dranolix.com.singleexpense.Contstant;

public class Constant {

    public static final String MontserratBold = "Montserrat-Bold.ttf";
    public static final String MontserratRegular = "Roboto-Regular.ttf";
    public static final String MontserratMedium = "Montserrat-Medium.ttf";

    public static final String RobotoRegular = "Roboto-Regular.ttf";

    public static final String FontAwesome = "FontAwesome.otf";

    /**
     * Compared with equals against the type column of stored rows, so spelling and case must match
     * the stored data exactly; these fields are not final, so any code can reassign them at
     * runtime.
     */
    public static String str_TYPE_INCOME = "income";
    public static String str_TYPE_EXPENSES = "expenses";
    public static String str_TYPE_TRANSFER = "transfer";

    public static String str_BaseUrl = "http://backend.example/single_expense/app_api/";

    public static String str_CountryListBaseUrl = "http://countryapi.gear.host";

    public static String str_VIEW_TYPE_DAILY = "Daily";
    public static String str_VIEW_TYPE_WEEKLY = "Weekly";
    public static String str_VIEW_TYPE_MONTHLY = "Monthly";
    public static String str_VIEW_TYPE_CALENDAR = "Calendar";

    public static String PREFERENCE_NAME = "singleexpenses";

    public static String FILE_FOLDER = "SingleExpeses";
    /**
     * Concatenated once at class initialization, giving "SingleExpeses/Backup"; reassigning
     * FILE_FOLDER later does not change this value.
     */
    public static String FILE_NAME = FILE_FOLDER+"/Backup";
    public static String MonthlyDir="MonthlyFile";

    public static String str_Passcode_ON = "ON";
    public static String str_Passcode_OFF = "OFF";

    public static String str_BookMarks_True = "True";
    public static String str_BookMarks_False = "False";

    public static String str_REPEAT_TYPE_WEEKLY = "WEEKLY";
    public static String str_REPEAT_TYPE_MONTHLY = "MONTHLY";
    public static String str_REPEAT_TYPE_ANUALLY = "ANUALLY";
    public static String str_REPEAT_TYPE_NOTHING = "NOTHING";

}
