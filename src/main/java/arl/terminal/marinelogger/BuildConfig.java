package arl.terminal.marinelogger;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "arl.terminal.drybulkhoppertally";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "DBHTProd";
  public static final int VERSION_CODE = 204401999;
  public static final String VERSION_NAME = "2.44.1";
  // Fields from product flavor: client
  public static final String FLAVOR_client = "DBHT";
  // Fields from product flavor: server
  public static final String FLAVOR_server = "Prod";
}
