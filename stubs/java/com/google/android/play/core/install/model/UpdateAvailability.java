package com.google.android.play.core.install.model;

/**
 * Stand-in for Play Core's update availability values (the real client talks only to Google's own Play Store: see AppUpdateManager).
 */
public final class UpdateAvailability {
    /**
     * UNKNOWN and DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS are missing in this stub, unlike Play
     * Core.
     */
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
}
