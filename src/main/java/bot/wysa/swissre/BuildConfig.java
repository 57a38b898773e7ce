package bot.wysa.swissre;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "bot.chatco.clientco";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final String APP_ID = "clientco";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.0.1.3";
  public static final Boolean DISABLE_ANALYTICS = false;
  public static final Boolean ISPROD = true;
}
