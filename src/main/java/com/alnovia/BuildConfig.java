package com.alnovia;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.alnovia";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "1.0.5";

  public static final String BASE_URL = "https://backend.example/api/v1/";

  public static final int VERSION_CODE = 4;

  public static final boolean LOCAL_ONLY_MODE = false;
}
