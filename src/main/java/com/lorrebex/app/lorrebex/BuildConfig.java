package com.lorrebex.app.lorrebex;

/**
 * Written by hand: this build has no Android Gradle plugin to generate it. Holds only what the
 * code reads, for the debug build of version 4.9.0 (the manifest's versionName).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String BUILD_TYPE = "debug";
    public static final String VERSION_NAME = "4.9.0";
}
