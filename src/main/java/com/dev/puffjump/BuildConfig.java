package com.dev.puffjump;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
