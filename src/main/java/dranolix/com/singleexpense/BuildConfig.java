package dranolix.com.singleexpense;

public final class BuildConfig {
    public static final String APPLICATION_ID = "dranolix.com.singleexpense";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 14;
    public static final String VERSION_NAME = "1.8.5";
}
