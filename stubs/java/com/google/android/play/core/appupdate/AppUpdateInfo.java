package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.AppUpdateType;

/** Stand-in for Play Core's update info (the real client talks only to Google's own Play Store: see AppUpdateManager). */
public class AppUpdateInfo {
    private final int availability;

    AppUpdateInfo(int availability) {
        this.availability = availability;
    }

    public int updateAvailability() {
        return availability;
    }

    public boolean isUpdateTypeAllowed(int type) {
        // Fixed in this stub: only IMMEDIATE is allowed; in Play Core the store decides.
        return type == AppUpdateType.IMMEDIATE;
    }
}
