package com.baidu.lbs.xinlingshou;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean REACT_NATIVE_DEBUG = false;
    public static final String APPLICATION_ID = "com.baidu.lbs.xinlingshou";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 634;
    public static final String VERSION_NAME = "6.34.2";
    public static final String GIT_COMMIT_ID = "cf66788";
    public static final int environmentType = 2;
    public static final boolean mtlBuild = true;
}
