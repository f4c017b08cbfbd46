/*
 * Holds fixed per-flavor settings as private static constants, each exposed through a static
 * getter, for callers that need the app name, storage folders, log file name, intent action names,
 * a demo sign-up template or the server base path. Most getters return a field unchanged. Two
 * derive their value: the application directory upper-cases the app name, and the time server URL
 * appends a fixed API path to the server base path.
 */
package arl.terminal.marinelogger;

public class FlavorSettings extends ServerFlavorSettings
{
    /**
     * Kept lower-case; getApplicationDirectory upper-cases it, so "dbht" becomes the directory
     * name "DBHT".
     */
    private static final String appName = "dbht";

    /** Company folder name */
    private static final String companyDirectory = "ARL";

    /** Path to store company root data */
    private static final String companySystemPath = "/" + companyDirectory + "/.system";

    /**
     * Built during class initialisation by calling getApplicationDirectory, which only reads the
     * constant appName, so the path is the company folder, then DBHT, then .system. That is a
     * separate folder from the company-wide .system path above.
     */
    private static final String applicationSystemPath = "/" + companyDirectory + "/" + getApplicationDirectory() + "/.system";

    /** Name of the system folder */
    private static final String systemDirectory = ".system";

    /** Sign Up page for free app */
    private static final String freeSignUpRegisterLink = "";

    /** API for opening Privacy Policy */
    private static final String PRIVACY_POLICY_API_URL = "https://www.vendor.example/sites/default/files/file/Privacy.pdf";

    private static final String log_file_name = "drybulkhoppertally.log";

    /**
     * Intent action names for sync state, API version updates and unauthorised responses, each
     * prefixed with the same package-style identifier as BuildConfig.APPLICATION_ID.
     */
    private static final String intent_sync_success = "arl.terminal.drybulkhoppertally.SYNC_SUCCESS";
    private static final String intent_sync_in_progress = "arl.terminal.drybulkhoppertally.SYNC_IN_PROGRESS";
    private static final String intent_sync_error = "arl.terminal.drybulkhoppertally.SYNC_ERROR";
    private static final String intent_sync_invalidate = "arl.terminal.drybulkhoppertally.intents.sync.invalidate";
    private static final String intent_sync_not_synced = "arl.terminal.drybulkhoppertally.NOT_SYNCED";
    private static final String intent_api_version_update = "arl.terminal.drybulkhoppertally.API_VERSION_UPDATE";
    private static final String intent_unauthorized = "arl.terminal.drybulkhoppertally.INTENT_UNAUTHORIZED";

    /**
     * A format template: the %s placeholder must be filled with a code, for example with
     * String.format, before the link is usable.
     */
    private static final String demoRegisterLink = "https://cloud.vendor.example/ml-plus/demo?code=%s&bo=prod&app=dbht";

    private static final String targetServerPath = "https://ml.vendor.example/";

    public static String getAppName() {
        return appName;
    }

    public static String getDemoRegisterLink() {
        return demoRegisterLink;
    }

    public static String getCompanyDirectory() {
        return companyDirectory;
    }

    public static String getApplicationDirectory() {
        return appName.toUpperCase();
    }

    public static String getCompanySystemPath() {
        return companySystemPath;
    }

    public static String getApplicationSystemPath() {
        return applicationSystemPath;
    }

    public static String getSystemDirectory() {
        return systemDirectory;
    }

    public static String getFreeSignUpRegisterLink() {
        return freeSignUpRegisterLink;
    }

    public static String getPrivacyPolicyApiUrl() {
        return PRIVACY_POLICY_API_URL;
    }

    public static String getLogFileName() {
        return log_file_name;
    }

    public static String getIntentSyncSuccess() {
        return intent_sync_success;
    }

    public static String getIntentSyncInProgress() {
        return intent_sync_in_progress;
    }

    public static String getIntentSyncError() {
        return intent_sync_error;
    }

    public static String getIntentSyncInvalidate() {
        return intent_sync_invalidate;
    }

    public static String getIntentSyncNotSynced() {
        return intent_sync_not_synced;
    }

    public static String getIntentApiVersionUpdate() {
        return intent_api_version_update;
    }

    public static String getIntentUnauthorized() {
        return intent_unauthorized;
    }

    public static String getServerApiPath() {
        return targetServerPath;
    }

    /**
     * The base path ends in a slash and the suffix starts without one, so exactly one slash joins
     * them.
     */
    public static String getArlTimeServerUrl() {
        return getServerApiPath() + "api/mobile/time/";
    }
}
