package com.android.installreferrer.api;

/** Stand-in for Play Install Referrer's connection listener (not served by a reachable registry). */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
