package com.android.installreferrer.api;

/**
 * Stand-in for Play Install Referrer's details (not served by a reachable registry): the referrer
 * string, with zero times and no install version.
 */
public class ReferrerDetails {
    private final String installReferrer;

    ReferrerDetails(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampSeconds() {
        return 0;
    }

    public String getInstallVersion() {
        return null;
    }

    public long getReferrerClickTimestampServerSeconds() {
        return 0;
    }

    public long getInstallBeginTimestampServerSeconds() {
        return 0;
    }
}
