package me.ele.wp.crasher;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String VERSION_NAME = "1.0.2";
}
