package soltevik.factory.pwas;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "be.prilalio.vpnhotspot";
  public static final String BUILD_TYPE = "debug";

  public static final String FLAVOR = "freedom";

  public static final int VERSION_CODE = 256;

  public static final String VERSION_NAME = "2.11.3";

  public static final boolean DONATIONS = true;
  public static final int TARGET_SDK = 29;
}
