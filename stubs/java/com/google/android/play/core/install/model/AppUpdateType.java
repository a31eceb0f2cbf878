package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's update types (the real client talks only to Google's own Play Store: see AppUpdateManager).
 */
public final class AppUpdateType {
    /**
     * No FLEXIBLE (0) in this stub, unlike Play Core.
     */
    public static final int IMMEDIATE = 1;
}
